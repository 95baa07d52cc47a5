/*
 * Holds an image path with an int isShow flag; the fields start as the empty string and 0, but the
 * only constructor replaces both with its arguments.
 */
package com.caldevex.bean;

public class AddCommImgBean {
    private String imgPath = "";
    private int isShow = 0;

    public AddCommImgBean(String imgPath, int isShow) {
        this.imgPath = imgPath;
        this.isShow = isShow;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}

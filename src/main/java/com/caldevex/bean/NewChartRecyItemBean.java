/*
 * Holds one list item: an int image id, some text content and an int text size, all set together
 * by the only constructor and changeable later through the setters. No unit is attached to the
 * size.
 */
package com.caldevex.bean;

public class NewChartRecyItemBean {
    private int imgId;
    private String strContent;
    private int textSize;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getStrContent() {
        return strContent;
    }

    public void setStrContent(String strContent) {
        this.strContent = strContent;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public NewChartRecyItemBean(int imgId, String strContent, int textSize) {
        this.imgId = imgId;
        this.strContent = strContent;
        this.textSize = textSize;
    }
}

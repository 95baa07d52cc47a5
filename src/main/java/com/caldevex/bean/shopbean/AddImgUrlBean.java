/*
 * Wraps one image address; the constructor sets it, and the setter can replace it later.
 */
package com.caldevex.bean.shopbean;

/**
 * 商品详情图片地址，由详情图片页通过 EventBus 以列表形式发回。
 */
public class AddImgUrlBean {
    private String imgUrl;

    public AddImgUrlBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

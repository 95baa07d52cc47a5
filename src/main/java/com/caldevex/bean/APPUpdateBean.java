/*
 * Plain data holder for a version-update reply, filled through its setters. Each field keeps its
 * default, 0 or null, until it is set.
 */
package com.caldevex.bean;

/**
 * 版本更新信息：appUrl 安装包地址，imgUrl 更新提示图片，compatibility 1 强制更新、0 不强制。
 */
public class APPUpdateBean {

    private int compatibility;
    private String appUrl;
    private String imgUrl;

    public int getCompatibility() {
        return compatibility;
    }

    public void setCompatibility(int compatibility) {
        this.compatibility = compatibility;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

/*
 * Holds a single share link string, set and read through a plain getter and setter.
 */
package com.caldevex.bean.shopbean;

/**
 * 描述：分享链接
 */

public class ShareUrlBean {

    private String shareLinkUrl;

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public void setShareLinkUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }
}

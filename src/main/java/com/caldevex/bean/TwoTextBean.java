/*
 * Holds a label and its value as one row of text. Both are set at construction and can be replaced
 * later through the setters.
 */
package com.caldevex.bean;

/**
 * 一行两段文字：左边的名称 strKey 和右边的值 strValue。
 */
public class TwoTextBean {

    private String strKey;
    private String strValue;

    public TwoTextBean(String strKey, String strValue) {
        this.strKey = strKey;
        this.strValue = strValue;
    }

    public String getStrKey() {
        return strKey;
    }

    public void setStrKey(String strKey) {
        this.strKey = strKey;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }
}

/*
 * Holds five string criteria and one int status with plain accessors. Serializable lets the object
 * move between pages as one Intent extra.
 */
package com.caldevex.bean.reqbean;

import java.io.Serializable;

/**
 * 客户/物流搜索条件，由搜索页作为 extra 传给列表页。
 * 字符串默认为空（不筛选）；status 为物流状态：0 停用，1 启用，2 全部（默认）。
 */
public class ReqSeaCustBean implements Serializable {
    /*名称*/
    private String strName = "";
    /*客户类型*/
    private String strType = "";
    /*省*/
    private String strPro = "";
    /*市*/
    private String strCity = "";
    /*区*/
    private String strArea = "";
    /*物流状态*/
    private int status = 2;

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public String getStrPro() {
        return strPro;
    }

    public void setStrPro(String strPro) {
        this.strPro = strPro;
    }

    public String getStrCity() {
        return strCity;
    }

    public void setStrCity(String strCity) {
        this.strCity = strCity;
    }

    public String getStrArea() {
        return strArea;
    }

    public void setStrArea(String strArea) {
        this.strArea = strArea;
    }

    /**
     * Returns 2, the all-status value, on an instance whose setStatus was never called.
     */
    public int getStatus() {
        return status;
    }

    /**
     * No range check is made: any int is stored, not only 0, 1 or 2.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}

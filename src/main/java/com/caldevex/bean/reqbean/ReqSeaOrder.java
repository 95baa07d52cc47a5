/*
 * Search filter for order details, sent as a serializable bean with no @JSONField names. Unlike
 * ReqFinanceBean, its BeginTime and EndTime default to empty strings rather than a filled window,
 * and Audited defaults to 0. VoucherCode and Sales also start empty, so an unset filter is empty
 * text, never null.
 */
package com.caldevex.bean.reqbean;

import java.io.Serializable;

/**
 * <P>新版订单详情搜索</P>
 */

public class ReqSeaOrder implements Serializable {

    private String BeginTime = "";
    private String EndTime = "";
    private int Audited = 0;
    private String VoucherCode = "";
    private String Sales = "";


    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getAudited() {
        return Audited;
    }

    public void setAudited(int audited) {
        Audited = audited;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }

    public String getSales() {
        return Sales;
    }

    public void setSales(String sales) {
        Sales = sales;
    }
}

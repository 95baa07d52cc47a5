/*
 * Has the same count fields as OrderSumBean but pairs them with a list of OrderUrgentListBean
 * rows. The accessors only store and return values, and nothing derives the counts from the list,
 * so SumCount need not match the list size.
 */
package com.caldevex.bean.order;

import java.util.List;

public class OrderUrgentBean {
    private int Code = 0;
    /**
     * Starts empty, whereas the same field in OrderSumBean starts as "0".
     */
    private String RequestID = "";
    private String SumCount = "0";
    private String NoCount = "0";
    private String IngCount = "0";
    private String EdCount = "0";
    /**
     * Held as a string like the other counts, so any arithmetic on it needs parsing first.
     */
    private String SaleSumCount = "0";

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String requestID) {
        RequestID = requestID;
    }

    public String getSumCount() {
        return SumCount;
    }

    public void setSumCount(String sumCount) {
        SumCount = sumCount;
    }

    public String getNoCount() {
        return NoCount;
    }

    public void setNoCount(String noCount) {
        NoCount = noCount;
    }

    public String getIngCount() {
        return IngCount;
    }

    public void setIngCount(String ingCount) {
        IngCount = ingCount;
    }

    public String getEdCount() {
        return EdCount;
    }

    public void setEdCount(String edCount) {
        EdCount = edCount;
    }

    public String getSaleSumCount() {
        return SaleSumCount;
    }

    public void setSaleSumCount(String saleSumCount) {
        SaleSumCount = saleSumCount;
    }

    /**
     * Left null until setDispatchGoodsGroupGroup is called, so a caller reading it must handle
     * null.
     */
    private List<OrderUrgentListBean> DispatchGoodsGroupGroup;

    public List<OrderUrgentListBean> getDispatchGoodsGroupGroup() {
        return DispatchGoodsGroupGroup;
    }

    public void setDispatchGoodsGroupGroup(List<OrderUrgentListBean> dispatchGoodsGroupGroup) {
        DispatchGoodsGroupGroup = dispatchGoodsGroupGroup;
    }
}

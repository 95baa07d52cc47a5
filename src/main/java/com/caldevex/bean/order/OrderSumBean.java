/*
 * Summarises orders as a total count, three status counts, a sales total and a list of
 * OrderSumListBean rows. Counts are kept as strings that each default to "0", so an unset count
 * reads as "0" rather than as empty or null.
 */
package com.caldevex.bean.order;

import java.util.List;

public class OrderSumBean {

    private int Code=0;
    /**
     * RequestID defaults to "0" here, while the same field in OrderUrgentBean starts empty.
     */
    private String RequestID="0";
    private String SumCount="0";
    private String NoCount="0";
    private String IngCount="0";
    private String EdCount="0";
    private String SaleSumCount="0";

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
     * No initializer, so this list is null until setSaleGoodsGroupGroup is called; nothing in the
     * class derives the counts above from it.
     */
    private List<OrderSumListBean> SaleGoodsGroupGroup;

    public List<OrderSumListBean> getSaleGoodsGroupGroup() {
        return SaleGoodsGroupGroup;
    }

    public void setSaleGoodsGroupGroup(List<OrderSumListBean> saleGoodsGroupGroup) {
        SaleGoodsGroupGroup = saleGoodsGroupGroup;
    }
}

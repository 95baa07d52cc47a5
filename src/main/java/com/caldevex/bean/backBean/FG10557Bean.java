/*
 * Plain data holder for a paged financial result: an int result code, a request id, page, total
 * and page counts kept as strings, AR and AP strings, a float amount and a list of
 * FinancialsGroupBean entries. It has no logic: each getter returns its field and each setter only
 * stores its argument.
 */
package com.caldevex.bean.backBean;

import java.util.List;

/**
 * 获取财务组毛利数据,周/月/年
 */
public class FG10557Bean {

    /**
     * The only int field, so it reads as 0 until setCode is called.
     */
    private int Code;
    private String RequestID;
    /**
     * Page, TotalCount and PageCount are strings, so callers must parse them before doing
     * arithmetic such as page comparisons.
     */
    private String Page;
    private String TotalCount;
    private String AR;
    private String AP;
    /**
     * A float amount is subject to binary rounding, so decimal sums built from it may not match to
     * the cent.
     */
    private float NeedAmount;
    private String PageCount;
    /**
     * Null until setFinancialsGroup is called; the getter returns the stored reference, not a
     * copy.
     */
    private List<FinancialsGroupBean> FinancialsGroup;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String RequestID) {
        this.RequestID = RequestID;
    }

    public String getPage() {
        return Page;
    }

    public void setPage(String Page) {
        this.Page = Page;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String TotalCount) {
        this.TotalCount = TotalCount;
    }

    public String getAR() {
        return AR;
    }

    public void setAR(String AR) {
        this.AR = AR;
    }

    public String getAP() {
        return AP;
    }

    public void setAP(String AP) {
        this.AP = AP;
    }

    public float getNeedAmount() {
        return NeedAmount;
    }

    public void setNeedAmount(float NeedAmount) {
        this.NeedAmount = NeedAmount;
    }

    public String getPageCount() {
        return PageCount;
    }

    public void setPageCount(String PageCount) {
        this.PageCount = PageCount;
    }

    public List<FinancialsGroupBean> getFinancialsGroup() {
        return FinancialsGroup;
    }

    public void setFinancialsGroup(List<FinancialsGroupBean> FinancialsGroup) {
        this.FinancialsGroup = FinancialsGroup;
    }

}

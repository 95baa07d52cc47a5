/*
 * Holds a flat response with no outer wrapper object: a Code and RequestID, paging values kept as
 * Strings, the AR and AP values, a float NeedAmount, and seven lists, each typed to its own bean.
 * Nothing is derived or checked, and each getter returns exactly what the matching setter last
 * stored. Lists stay null until set, and this class does not decide which of them a given response
 * fills, so callers should null-check any list they read.
 */
package com.caldevex.bean.backBean;

import java.util.List;

/**
 * 功能：后台主数据表数据
 */

public class BackListBean {
    private int Code;
    private String RequestID;
    /**
     * Page, TotalCount and PageCount are Strings, so comparing them or doing paging arithmetic
     * needs a conversion first. An unset one is null, not zero.
     */
    private String Page;
    private String TotalCount;
    /**
     * Each list field holds the reference passed to its setter with no copy, so changes made to
     * that list later are visible through the getter.
     */
    private List<FinancialsGroupBean> MobileFinancialsGroup;
    private List<ComPanyBean> MobileCustomerSupplierListGroup;
    private List<InventoriesGroupBean> MobileInventoriesGroup;
    private List<PartsDictBean> MobileDictsWEBGroup;
    private List<WareHouseBean> MobileRepositoryListGroup;
    private List<StockLocationBean> MobileLocationsGroup;
    private List<UserBean> MobileLoginUserListGroup;
    /**
     * AR and AP are kept as text, unlike the float NeedAmount beside them.
     */
    private String AR;
    private String AP ;
    /**
     * A primitive float, so it defaults to 0.0 and cannot be null. An amount that was never set
     * reads the same as a true zero.
     */
    private float NeedAmount ;
    private String PageCount ;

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

    public String getPage() {
        return Page;
    }

    public void setPage(String page) {
        Page = page;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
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

    public void setNeedAmount(float needAmount) {
        NeedAmount = needAmount;
    }

    public String getPageCount() {
        return PageCount;
    }

    public void setPageCount(String pageCount) {
        PageCount = pageCount;
    }

    public List<FinancialsGroupBean> getMobileFinancialsGroup() {
        return MobileFinancialsGroup;
    }

    public void setMobileFinancialsGroup(List<FinancialsGroupBean> mobileFinancialsGroup) {
        MobileFinancialsGroup = mobileFinancialsGroup;
    }

    public List<ComPanyBean> getMobileCustomerSupplierListGroup() {
        return MobileCustomerSupplierListGroup;
    }

    public void setMobileCustomerSupplierListGroup(List<ComPanyBean> mobileCustomerSupplierListGroup) {
        MobileCustomerSupplierListGroup = mobileCustomerSupplierListGroup;
    }

    public List<InventoriesGroupBean> getMobileInventoriesGroup() {
        return MobileInventoriesGroup;
    }

    public void setMobileInventoriesGroup(List<InventoriesGroupBean> mobileInventoriesGroup) {
        MobileInventoriesGroup = mobileInventoriesGroup;
    }

    public List<PartsDictBean> getMobileDictsWEBGroup() {
        return MobileDictsWEBGroup;
    }

    public void setMobileDictsWEBGroup(List<PartsDictBean> mobileDictsWEBGroup) {
        MobileDictsWEBGroup = mobileDictsWEBGroup;
    }

    public List<WareHouseBean> getMobileRepositoryListGroup() {
        return MobileRepositoryListGroup;
    }

    public void setMobileRepositoryListGroup(List<WareHouseBean> mobileRepositoryListGroup) {
        MobileRepositoryListGroup = mobileRepositoryListGroup;
    }

    public List<StockLocationBean> getMobileLocationsGroup() {
        return MobileLocationsGroup;
    }

    public void setMobileLocationsGroup(List<StockLocationBean> mobileLocationsGroup) {
        MobileLocationsGroup = mobileLocationsGroup;
    }

    public List<UserBean> getMobileLoginUserListGroup() {
        return MobileLoginUserListGroup;
    }

    public void setMobileLoginUserListGroup(List<UserBean> mobileLoginUserListGroup) {
        MobileLoginUserListGroup = mobileLoginUserListGroup;
    }

}

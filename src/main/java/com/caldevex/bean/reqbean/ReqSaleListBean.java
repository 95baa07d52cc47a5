/*
 * Query for a paged, sorted and filtered sale list. The only constructor fills seven fields: code,
 * page, page size, audit status, a long time window and the descending flag; the remaining filters
 * are set afterwards through setters. Fields not given start at Java defaults, so Index is 0 and
 * OrderField, Status, PayType, Customer, Sales, Operator, VoucherCode and VoucherType are null
 * until set. Each getter names its capitalized JSON key.
 */
package com.caldevex.bean.reqbean;

import com.alibaba.fastjson.annotation.JSONField;

public class ReqSaleListBean {

    /**
     * Not set by the constructor; stays 0 unless setIndex is called.
     */
    private int Index;
    private int Code;
    private int Page;
    private int CountPerPage;
    private String OrderField;
    /**
     * An int flag rather than a boolean.
     */
    private int OrderByDescending;
    /**
     * Status is text, while AuditedStatus is a separate int filled by the constructor.
     */
    private String Status;
    private int AuditedStatus;
    private String PayType;
    private String Customer;
    private String Sales;
    private String Operator;
    private String VoucherCode;
    private String VoucherType;
    /**
     * Times here are long values, unlike the text bounds in ReqFinanceBean and ReqSeaOrder.
     */
    private long BeginTime;
    private long EndTime;

    /**
     * Four int parameters sit side by side, so swapped arguments compile without error; new
     * ReqSaleListBean(c, 1, 20, 0, b, e, 1) gives page 1, 20 per page, AuditedStatus 0 and
     * OrderByDescending 1. The descending flag comes last even though its field is declared
     * earlier.
     */
    public ReqSaleListBean(int code, int page, int coutnPerPage, int auditedStatus, long beginTime, long endTime, int orderByDescending) {
        Code = code;
        Page = page;
        CountPerPage = coutnPerPage;
        AuditedStatus = auditedStatus;
        BeginTime = beginTime;
        EndTime = endTime;
        OrderByDescending = orderByDescending;
    }


    @JSONField(name = "Index")
    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    @JSONField(name = "Code")
    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    @JSONField(name = "Page")
    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    @JSONField(name = "CountPerPage")
    public int getCountPerPage() {
        return CountPerPage;
    }

    /**
     * The parameter is named countPerPage here but coutnPerPage in the constructor; both set the
     * same field.
     */
    public void setCountPerPage(int countPerPage) {
        CountPerPage = countPerPage;
    }

    @JSONField(name = "OrderField")
    public String getOrderField() {
        return OrderField;
    }

    public void setOrderField(String orderField) {
        OrderField = orderField;
    }

    @JSONField(name = "OrderByDescending")
    public int getOrderByDescending() {
        return OrderByDescending;
    }

    public void setOrderByDescending(int orderByDescending) {
        OrderByDescending = orderByDescending;
    }

    @JSONField(name = "Status")
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    @JSONField(name = "AuditedStatus")
    public int getAuditedStatus() {
        return AuditedStatus;
    }

    public void setAuditedStatus(int auditedStatus) {
        AuditedStatus = auditedStatus;
    }

    @JSONField(name = "PayType")
    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    @JSONField(name = "Customer")
    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String customer) {
        Customer = customer;
    }

    @JSONField(name = "Sales")
    public String getSales() {
        return Sales;
    }

    public void setSales(String sales) {
        Sales = sales;
    }

    @JSONField(name = "Operator")
    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    @JSONField(name = "VoucherCode")
    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }

    @JSONField(name = "VoucherType")
    public String getVoucherType() {
        return VoucherType;
    }

    public void setVoucherType(String voucherType) {
        VoucherType = voucherType;
    }

    @JSONField(name = "BeginTime")
    public long getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(long beginTime) {
        BeginTime = beginTime;
    }

    @JSONField(name = "EndTime")
    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long endTime) {
        EndTime = endTime;
    }
}

/*
 * Filter for a finance record search whose defaults match as broadly as possible: a wide fixed
 * time window, empty text filters, settlement status 2, and 0 for both the category and the date
 * type. Callers create it, set only the criteria they need and leave the rest at those defaults.
 * It implements Serializable and has no @JSONField names, so its keys follow the default naming
 * from the getters.
 */
package com.caldevex.bean.reqbean;

import java.io.Serializable;

/**
 * 财务搜索
 */

public class ReqFinanceBean implements Serializable {
    /*开始时间*/
    private String BeginTime = "20000101000000";
    /*结束时间*/
    private String EndTime = "20301231235959";
    /*供应商或信息点*/
    private String CustomerSupplier = "";
    /*往来单位类别*/
    private String CustomerSupplierType = "";
    /*审核状态*/
    private int SettlementStatus = 2;//（0未审核，1已审核，2全部）
    /*支付方式*/
    private String PayType = "";
    /*费用类别*/
    private int FinanceType = 0;//0.全部;1.进货货款;2.销售应收;3.销售预收;4.工资;5.租金;6.借款;7.还款;8.水电费;9.固定资产;10.其他费用;11.记总账
    /*时间类别*/
    private int DateType = 0;//0，业务时间；1，录入时间
    /*录单员*/
    private String Operator = "";
    /*负责人*/
    private String Sales = "";
    /*审核人*/
    private String Auditor = "";
    /*单号*/
    private String VoucherCode = "";

    /**
     * Both bounds are fixed-width 14-digit strings, so plain string comparison orders them the
     * same way as the times they encode; a value of another width would not compare that way.
     */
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

    public String getCustomerSupplier() {
        return CustomerSupplier;
    }

    public void setCustomerSupplier(String customerSupplier) {
        CustomerSupplier = customerSupplier;
    }

    public String getCustomerSupplierType() {
        return CustomerSupplierType;
    }

    public void setCustomerSupplierType(String customerSupplierType) {
        CustomerSupplierType = customerSupplierType;
    }

    /**
     * Starts at 2, the all-states value; the setter accepts any int without checking it against 0,
     * 1 or 2.
     */
    public int getSettlementStatus() {
        return SettlementStatus;
    }

    public void setSettlementStatus(int settlementStatus) {
        SettlementStatus = settlementStatus;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    /**
     * Starts at 0, the all-categories value; any int is stored as given, including ones outside
     * the listed codes 0 to 11.
     */
    public int getFinanceType() {
        return FinanceType;
    }

    public void setFinanceType(int financeType) {
        FinanceType = financeType;
    }

    public int getDateType() {
        return DateType;
    }

    public void setDateType(int dateType) {
        DateType = dateType;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getSales() {
        return Sales;
    }

    public void setSales(String sales) {
        Sales = sales;
    }

    public String getAuditor() {
        return Auditor;
    }

    public void setAuditor(String auditor) {
        Auditor = auditor;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }
}

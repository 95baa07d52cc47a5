/*
 * Holds one voucher row with the fields listed in the sample above, plus MonthDate. Every String
 * field starts as the empty string, so a key missing from the reply reads as "" and not null.
 * There are no JSONField annotations, so keys bind through the getter and setter names.
 */
package com.caldevex.bean;

public class DateChartItemBean {

    /**
     * OccurTime : 2018-04-13 17:14:00          //发生日期
     * VoucherCode : XSCK201804130006           //单据代码
     * Sales :                                  //销售(员)
     * Operator :                               //操作(员)空
     * Customer :                               //客户(会员)
     * PayType : 4                              //结算方式 记账
     * ReceiptType : 0                          //出厂(货)类型 不开单
     * FetchType : 0                            //提货类型 送货
     * Quantity : 1                             //零件种数
     * Amount : 2740.0                          //总金额
     * PrintAmt :                               //打印金额  空
     * PrintTimes : 0                           //打印次数
     * Audited : 未审核                          //是否审核
     * Auditor :                                 //审核者 空
     * Introducer :                              //介绍人  空
     * Memo :                                    //备注      空
     */

    private String OccurTime = "";
    private String VoucherCode = "";
    private String Sales = "";
    private String Operator = "";
    private String Customer = "";
    private String PayType = "";
    private String ReceiptType = "";
    private String FetchType = "";
    /**
     * Quantity and PrintTimes are kept as text even though the sample shows numbers (1 and 0), so
     * callers must parse them before doing arithmetic.
     */
    private String Quantity = "";
    /**
     * This is the only numeric field; its default of 0 means an absent amount cannot be told apart
     * from a real zero. A float holds the sample 2740.0 exactly, but values such as 0.1 are stored
     * only approximately.
     */
    private float Amount = 0;
    private String PrintAmt = "";
    private String PrintTimes = "";
    /**
     * Holds the audit state as text, as the sample value shows, not as a boolean.
     */
    private String Audited = "";
    private String Auditor = "";
    private String Introducer = "";
    private String Memo = "";

    /**
     * Not among the keys in the sample above; it is filled through setMonthDate, whose parameter
     * name differs from the field only in case, so no this prefix is needed.
     */
    private String MonthDate = "";

    /**
     * Getters return the stored string as it is and setters accept null, so passing null to a
     * setter replaces the empty-string default.
     */
    public String getOccurTime() {
        return OccurTime;
    }

    public void setOccurTime(String OccurTime) {
        this.OccurTime = OccurTime;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String VoucherCode) {
        this.VoucherCode = VoucherCode;
    }

    public String getSales() {
        return Sales;
    }

    public void setSales(String Sales) {
        this.Sales = Sales;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String Operator) {
        this.Operator = Operator;
    }

    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String Customer) {
        this.Customer = Customer;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public String getReceiptType() {
        return ReceiptType;
    }

    public void setReceiptType(String ReceiptType) {
        this.ReceiptType = ReceiptType;
    }

    public String getFetchType() {
        return FetchType;
    }

    public void setFetchType(String FetchType) {
        this.FetchType = FetchType;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String Quantity) {
        this.Quantity = Quantity;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float Amount) {
        this.Amount = Amount;
    }

    public String getPrintAmt() {
        return PrintAmt;
    }

    public void setPrintAmt(String PrintAmt) {
        this.PrintAmt = PrintAmt;
    }

    public String getPrintTimes() {
        return PrintTimes;
    }

    public void setPrintTimes(String PrintTimes) {
        this.PrintTimes = PrintTimes;
    }

    public String getAudited() {
        return Audited;
    }

    public void setAudited(String Audited) {
        this.Audited = Audited;
    }

    public String getAuditor() {
        return Auditor;
    }

    public void setAuditor(String Auditor) {
        this.Auditor = Auditor;
    }

    public String getIntroducer() {
        return Introducer;
    }

    public void setIntroducer(String Introducer) {
        this.Introducer = Introducer;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public String getMonthDate() {
        return MonthDate;
    }

    public void setMonthDate(String monthDate) {
        MonthDate = monthDate;
    }
}

/*
 * Carries the header of a saved sale voucher: store, time, voucher code and type, customer,
 * payment, receipt and fetch choices, totals, profit, staff, audit and print details. Each field
 * is a private value with a plain getter and setter and no logic between them. Most values,
 * including quantity, freight, profit, times and print count, are kept as text, while the three
 * totals are float, so callers parse or format them themselves.
 */
package com.caldevex.bean.backBean;

public class SaleSaveBackBean {
    private String Store = "";
    /**
     * Times are plain strings with no format checked, so comparing or sorting them as dates needs
     * parsing first; an unset time reads as an empty string.
     */
    private String OccurTime = "";
    private String VoucherCode = "";
    private String Customer = "";
    private String VoucherType = "";
    private String PayType = "";
    private String ReceiptType = "";
    private String FetchType = "";
    /**
     * Freight, Quantity, Profit and ProfitRate are text; arithmetic on them needs parsing, and the
     * empty default makes Integer.parseInt or Float.parseFloat throw NumberFormatException.
     */
    private String Freight = "";
    private String Quantity = "";
    /**
     * The three totals are float and start at zero; none is derived from the others or from
     * Quantity, so Amount does not change when SellAmt or PrintAmt is set.
     */
    private float SellAmt = 0;
    private float PrintAmt = 0;
    private float Amount = 0;
    private String Profit = "";
    private String ProfitRate = "";
    private String Sales = "";
    private String Operator = "";
    private String Auditor = "";
    private String AuditTime = "";
    private String SettlementTime = "";
    /**
     * PrintTimes is a string, so counting prints means parsing it, and its empty default is not
     * the number zero.
     */
    private String PrintTimes = "";
    private String Memo = "";

    public String getStore() {
        return Store;
    }

    public void setStore(String store) {
        Store = store;
    }

    public String getOccurTime() {
        return OccurTime;
    }

    public void setOccurTime(String occurTime) {
        OccurTime = occurTime;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }

    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String customer) {
        Customer = customer;
    }

    public String getVoucherType() {
        return VoucherType;
    }

    public void setVoucherType(String voucherType) {
        VoucherType = voucherType;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getReceiptType() {
        return ReceiptType;
    }

    public void setReceiptType(String receiptType) {
        ReceiptType = receiptType;
    }

    public String getFetchType() {
        return FetchType;
    }

    public void setFetchType(String fetchType) {
        FetchType = fetchType;
    }

    public String getFreight() {
        return Freight;
    }

    public void setFreight(String freight) {
        Freight = freight;
    }

    public String getQuantity() {
        return Quantity;
    }

    /**
     * Takes the quantity as text, unlike the int quantity on each sale line, so a sum of line
     * quantities is converted to a string before it is stored here.
     */
    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public float getSellAmt() {
        return SellAmt;
    }

    public void setSellAmt(float sellAmt) {
        SellAmt = sellAmt;
    }

    public float getPrintAmt() {
        return PrintAmt;
    }

    public void setPrintAmt(float printAmt) {
        PrintAmt = printAmt;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public String getProfit() {
        return Profit;
    }

    public void setProfit(String profit) {
        Profit = profit;
    }

    public String getProfitRate() {
        return ProfitRate;
    }

    public void setProfitRate(String profitRate) {
        ProfitRate = profitRate;
    }

    public String getSales() {
        return Sales;
    }

    public void setSales(String sales) {
        Sales = sales;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getAuditor() {
        return Auditor;
    }

    public void setAuditor(String auditor) {
        Auditor = auditor;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getSettlementTime() {
        return SettlementTime;
    }

    public void setSettlementTime(String settlementTime) {
        SettlementTime = settlementTime;
    }

    public String getPrintTimes() {
        return PrintTimes;
    }

    public void setPrintTimes(String printTimes) {
        PrintTimes = printTimes;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }
}

/*
 * Holds one summary row per voucher with the counterparty, a type code and its display text, the
 * AR, AP, paid, unpaid and balance amounts, settlement and audit details, and contact fields. Text
 * fields default to "" and amounts to 0, and the setters store values as given without
 * recalculating anything, so Balance and UnpaidAmt stay whatever was last set. Because it
 * implements Serializable and every field is a String or a float, a row can be written with Java
 * serialization as it stands.
 */
package com.caldevex.bean.backBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field changes it and stops rows serialized earlier from being read back.
 */
public class FinanceSumListBean implements Serializable {

    private String VoucherCode = "";

    private String VoucherType = "";

    private String CustomerSupplier = "";

    /**
     * FinanceType and FinanceTypeString are set separately; changing one leaves the other as it
     * was, so they can disagree unless the caller sets both.
     */
    private String FinanceType = "";

    private String FinanceTypeString = "";

    private float AR = 0;

    private float AP = 0;

    private String PayType = "";

    private float PayAmt = 0;

    private float UnpaidAmt = 0;

    /**
     * A stored float, not derived from AR, AP or PayAmt; for example AR 100 and PayAmt 40 still
     * leave Balance at 0 until setBalance is called.
     */
    private float Balance = 0;

    private String Operator = "";

    private String Sales = "";

    private String Auditor = "";

    private String AuditTime = "";

    private String OccurTime = "";

    private String SettlementStatus = "";

    private String ReceiptType = "";

    private String FetchType = "";

    /**
     * Text here as in FinanceDetaListBean, so callers must parse it before adding quantities.
     */
    private String Quantity = "";

    private String SourceId = "";

    private String SourceDesc = "";

    private String Memo = "";

    private String Contractor = "";

    private String Mobile = "";

    private String Logistic = "";

    private String Introducer = "";

    public String getIntroducer() {
        return Introducer;
    }

    public void setIntroducer(String introducer) {
        Introducer = introducer;
    }

    public String getLogistic() {
        return Logistic;
    }

    public void setLogistic(String logistic) {
        Logistic = logistic;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }

    public String getVoucherType() {
        return VoucherType;
    }

    public void setVoucherType(String voucherType) {
        VoucherType = voucherType;
    }

    public String getCustomerSupplier() {
        return CustomerSupplier;
    }

    public void setCustomerSupplier(String customerSupplier) {
        CustomerSupplier = customerSupplier;
    }

    public String getFinanceType() {
        return FinanceType;
    }

    public void setFinanceType(String financeType) {
        FinanceType = financeType;
    }

    public String getFinanceTypeString() {
        return FinanceTypeString;
    }

    public void setFinanceTypeString(String financeTypeString) {
        FinanceTypeString = financeTypeString;
    }


    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public float getBalance() {
        return Balance;
    }

    public void setBalance(float balance) {
        Balance = balance;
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

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getOccurTime() {
        return OccurTime;
    }

    public void setOccurTime(String occurTime) {
        OccurTime = occurTime;
    }

    public String getSettlementStatus() {
        return SettlementStatus;
    }

    public void setSettlementStatus(String settlementStatus) {
        SettlementStatus = settlementStatus;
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

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public String getSourceDesc() {
        return SourceDesc;
    }

    public void setSourceDesc(String sourceDesc) {
        SourceDesc = sourceDesc;
    }

    public float getAR() {
        return AR;
    }

    /**
     * this. is needed because the parameter shares the field name; the same holds for setAP below.
     */
    public void setAR(float AR) {
        this.AR = AR;
    }

    public float getAP() {
        return AP;
    }

    public void setAP(float AP) {
        this.AP = AP;
    }


    /**
     * PayAmt and UnpaidAmt are independent floats; setting one does not adjust the other.
     */
    public float getPayAmt() {
        return PayAmt;
    }

    public void setPayAmt(float payAmt) {
        PayAmt = payAmt;
    }

    public float getUnpaidAmt() {
        return UnpaidAmt;
    }

    public void setUnpaidAmt(float unpaidAmt) {
        UnpaidAmt = unpaidAmt;
    }

    /**
     * Memo, Contractor and Mobile are free text kept as given; null passed to a setter replaces
     * the empty default.
     */
    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getContractor() {
        return Contractor;
    }

    public void setContractor(String contractor) {
        Contractor = contractor;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }
}

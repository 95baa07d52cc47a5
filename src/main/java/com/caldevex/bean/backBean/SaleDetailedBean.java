/*
 * Describes one sale record: a status code and request id, a set of header strings, two float
 * amounts, and two separate lists of SalePartBean kept under the delivery and return-delivery
 * field names. Every string starts empty except Auditor, and both lists start null. The class does
 * not implement Serializable, so default Java serialization of an instance throws
 * NotSerializableException.
 */
package com.caldevex.bean.backBean;

import java.util.List;

public class SaleDetailedBean {

    /**
     * No initializer, so the code reads 0 on a fresh instance, the same as an explicit zero.
     */
    private int Code ;
    private String RequestID = "";
    private String VoucherCode = "";
    private String OccurTime = "";
    private String Customer = "";
    private String Contractor = "";
    private String Mobile = "";
    private String Sales = "";
    private String Operator = "";
    private String Introducer = "";
    private String PayType = "";
    private String ReceiptType = "";
    private String FetchType = "";
    private float Amount = 0;
    private float PrintAmt = 0;
    /**
     * PrintTimes is kept as a String while PrintAmt is a float, so counting or arithmetic on it
     * needs parsing first, and Integer.parseInt throws NumberFormatException when the text is not
     * a whole number.
     */
    private String PrintTimes = "";
    private String Audited = "";
    /**
     * Starts as a single space rather than empty, so isEmpty() returns false and equals("") fails
     * on a fresh instance. Call trim() first when testing for an empty value.
     */
    private String Auditor = " ";
    private String Memo = "";
    /**
     * Freight is held as text rather than as a float, so it cannot join float arithmetic with
     * Amount or PrintAmt without a conversion.
     */
    private String Freight = "";
    private String AuditTime = "";

    /**
     * Both lists start null, so callers must null-check them before iterating. The setters keep
     * the caller's list reference rather than copying it.
     */
    private List<SalePartBean> MobileDeliveryVoucherDetailListGroup;
    private List<SalePartBean> MobileReturnDeliveryVoucherDetailListGroup;

    public String getFreight() {
        return Freight;
    }

    public void setFreight(String freight) {
        Freight = freight;
    }
    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String RequestID) {
        this.RequestID = RequestID;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String VoucherCode) {
        this.VoucherCode = VoucherCode;
    }

    public String getOccurTime() {
        return OccurTime;
    }

    public void setOccurTime(String OccurTime) {
        this.OccurTime = OccurTime;
    }

    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String Customer) {
        this.Customer = Customer;
    }

    public String getContractor() {
        return Contractor;
    }

    public void setContractor(String Contractor) {
        this.Contractor = Contractor;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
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

    public String getIntroducer() {
        return Introducer;
    }

    public void setIntroducer(String Introducer) {
        this.Introducer = Introducer;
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

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float Amount) {
        this.Amount = Amount;
    }

    public float getPrintAmt() {
        return PrintAmt;
    }

    public void setPrintAmt(float PrintAmt) {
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

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public List<SalePartBean> getMobileDeliveryVoucherDetailListGroup() {
        return MobileDeliveryVoucherDetailListGroup;
    }

    /**
     * Assigns the lower-cased parameter straight to the capitalized field, and the getter later
     * returns that same list object, so edits the caller makes after this call show up here.
     */
    public void setMobileDeliveryVoucherDetailListGroup(List<SalePartBean> mobileDeliveryVoucherDetailListGroup) {
        MobileDeliveryVoucherDetailListGroup = mobileDeliveryVoucherDetailListGroup;
    }

    public List<SalePartBean> getMobileReturnDeliveryVoucherDetailListGroup() {
        return MobileReturnDeliveryVoucherDetailListGroup;
    }

    public void setMobileReturnDeliveryVoucherDetailListGroup(List<SalePartBean> mobileReturnDeliveryVoucherDetailListGroup) {
        MobileReturnDeliveryVoucherDetailListGroup = mobileReturnDeliveryVoucherDetailListGroup;
    }
}

/*
 * Carries a transfer voucher in full: a result code and request ID, the same header fields as
 * TransferWareBean, and a list of TransferDetaListBean lines. The accessors read and write each
 * field directly, with nothing checked or computed between them. Text fields start empty and the
 * code at zero, while the line list starts as null.
 */
package com.caldevex.bean.backBean;

import java.util.List;

public class TransfersDetaBean {
    /**
     * Unlike the other fields this list has no initializer, so it stays null until
     * setMobileTransferDetailsGroup is called; a caller iterating it before then gets a
     * NullPointerException.
     */
    private List<TransferDetaListBean> MobileTransferDetailsGroup;
    /**
     * Code starts at zero and this class gives no meaning to any value, so a zero read back cannot
     * be told apart from a stored zero.
     */
    private int Code = 0;
    private String RequestID = "";
    private String VoucherCode = "";
    private String OccurTime = "";
    /**
     * Header Quantity is text and is not summed from the lines' TransferQty values, so the two can
     * disagree.
     */
    private String Quantity = "";
    private String Sales = "";
    private String Operator = "";
    private String PrintTimes = "";
    private String Audited = "";
    private String Auditor = "";
    private String AuditTime = "";
    private String Memo = "";

    public String getAudited() {
        return Audited;
    }

    public void setAudited(String audited) {
        Audited = audited;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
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

    public void setRequestID(String requestID) {
        RequestID = requestID;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }

    public String getOccurTime() {
        return OccurTime;
    }

    public void setOccurTime(String occurTime) {
        OccurTime = occurTime;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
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

    public String getPrintTimes() {
        return PrintTimes;
    }

    public void setPrintTimes(String printTimes) {
        PrintTimes = printTimes;
    }

    public String getAuditor() {
        return Auditor;
    }

    public void setAuditor(String auditor) {
        Auditor = auditor;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public List<TransferDetaListBean> getMobileTransferDetailsGroup() {
        // Returns the stored list itself, not a copy, so adding or removing lines through it
        // changes this bean's contents.
        return MobileTransferDetailsGroup;
    }

    public void setMobileTransferDetailsGroup(List<TransferDetaListBean> mobileTransferDetailsGroup) {
        // Keeps the caller's list reference as given, null included; later changes the caller
        // makes to that list show up here.
        MobileTransferDetailsGroup = mobileTransferDetailsGroup;
    }
}

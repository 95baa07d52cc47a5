/*
 * Holds one row of a transfer voucher query: voucher code, time, quantity, staff, print count,
 * audit state, auditor, audit time and memo, all as text. It is Serializable, so instances can be
 * written with Java object serialization, and each field is a String, which is itself
 * serializable.
 */
package com.caldevex.bean.backBean;

import java.io.Serializable;

/**
 * 转库单查询实体
 */
public class TransferWareBean implements Serializable {


    /**
     * With no serial version ID declared, Java derives one from the class structure, so adding,
     * removing or renaming a field changes it and previously serialized copies fail to read back
     * with InvalidClassException.
     */
    private String VoucherCode = "";
    private String OccurTime = "";
    private String Quantity = "";
    private String Sales = "";
    private String PrintTimes = "";
    private String Operator = "";
    /**
     * Audited is text like the rest, so the audit state is whatever string the caller stores; no
     * value is checked here.
     */
    private String Audited = "";
    private String Auditor = "";
    private String Memo = "";
    /**
     * The same header fields appear on TransfersDetaBean, which adds a result code, a request ID
     * and the line list.
     */
    private String AuditTime = "";

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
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

    public String getPrintTimes() {
        return PrintTimes;
    }

    public void setPrintTimes(String printTimes) {
        PrintTimes = printTimes;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getAudited() {
        return Audited;
    }

    public void setAudited(String audited) {
        Audited = audited;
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


}

/*
 * Holds the header of one stocktaking voucher: code, repository, time, quantity and amount
 * differences, staff names, print count, audit state, audit time and memo. Every field is a String
 * that starts as "", so numeric values such as DiffQty or PrintTimes arrive as text, and callers
 * parse them, for example "3" with Integer.parseInt. The class implements Serializable and has
 * only plain accessors.
 */
package com.caldevex.bean.backBean;

import java.io.Serializable;

/**
 * 盘点单数据
 */
public class InventoryBean implements Serializable {

    /**
     * VoucherCode :
     * Repository :
     * OccurTime :
     * DiffQty :
     * DiffAmt :
     * Sales :
     * Operator :
     * PrintTimes :
     * Audited :
     * Auditor :
     * Memo :
     */

    private String VoucherCode="";
    private String Repository="";
    private String OccurTime="";
    private String DiffQty="";
    private String DiffAmt="";
    private String Sales="";
    private String Operator="";
    private String PrintTimes="";
    private String Audited="";
    private String Auditor="";
    private String Memo="";
    /**
     * AuditTime has no key in the sample above; it is kept as raw text with no date parsing.
     */
    private String AuditTime="";

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public void setVoucherCode(String VoucherCode) {
        this.VoucherCode = VoucherCode;
    }

    public void setRepository(String Repository) {
        this.Repository = Repository;
    }

    public void setOccurTime(String OccurTime) {
        this.OccurTime = OccurTime;
    }

    public void setDiffQty(String DiffQty) {
        this.DiffQty = DiffQty;
    }

    public void setDiffAmt(String DiffAmt) {
        this.DiffAmt = DiffAmt;
    }

    public void setSales(String Sales) {
        this.Sales = Sales;
    }

    public void setOperator(String Operator) {
        this.Operator = Operator;
    }

    public void setPrintTimes(String PrintTimes) {
        this.PrintTimes = PrintTimes;
    }

    /**
     * Audited is text, not a boolean; this class stores whatever string it gets and does not check
     * it.
     */
    public void setAudited(String Audited) {
        this.Audited = Audited;
    }

    public void setAuditor(String Auditor) {
        this.Auditor = Auditor;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public String getRepository() {
        return Repository;
    }

    public String getOccurTime() {
        return OccurTime;
    }

    public String getDiffQty() {
        return DiffQty;
    }

    public String getDiffAmt() {
        return DiffAmt;
    }

    public String getSales() {
        return Sales;
    }

    public String getOperator() {
        return Operator;
    }

    public String getPrintTimes() {
        return PrintTimes;
    }

    public String getAudited() {
        return Audited;
    }

    public String getAuditor() {
        return Auditor;
    }

    public String getMemo() {
        return Memo;
    }
}

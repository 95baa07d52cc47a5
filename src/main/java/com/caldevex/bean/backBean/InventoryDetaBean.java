/*
 * Holds a reply for one stocktaking voucher: an int Code and a RequestID, the same header text
 * fields as InventoryBean, and a list of InventoryDetaListBean lines. Unlike InventoryBean it does
 * not implement Serializable, and its list field has no initializer. The element keys in the list
 * sample match the fields of InventoryDetaListBean, including their case.
 */
package com.caldevex.bean.backBean;

import java.util.List;

public class InventoryDetaBean {

    /**
     * Code : 0
     * RequestID :
     * VoucherCode :
     * Repository :
     * OccurTime :
     * DiffQty :
     * DiffAmt :
     * Sales :
     * Operator :
     * Audited :
     * Auditor :
     * Memo :
     * PrintTimes :
     * MobileVerificationDetailssGroup : [{"InventoryId":"","ComponentCode":"","ComponentName":"","Brand":"","Unit":"","Origin":"","VehicleBrand":"","VehicleMode":"","Quantity":0,"VerifyQty":0,"CostPrice":0,"Location":"","OriLocation":"","Repository":""},{"InventoryId":"","ComponentCode":"","ComponentName":"","Brand":"","Unit":"","Origin":"","VehicleBrand":"","VehicleMode":"","Quantity":0,"VerifyQty":0,"CostPrice":0,"Location":"","OriLocation":"","Repository":""},{"InventoryId":"","ComponentCode":"","ComponentName":"","Brand":"","Unit":"","Origin":"","VehicleBrand":"","VehicleMode":"","Quantity":0,"VerifyQty":0,"CostPrice":0,"Location":"","OriLocation":"","Repository":""},{"InventoryId":"","ComponentCode":"","ComponentName":"","Brand":"","Unit":"","Origin":"","VehicleBrand":"","VehicleMode":"","Quantity":0,"VerifyQty":0,"CostPrice":0,"Location":"","OriLocation":"","Repository":""}]
     */

    private int Code=0;
    private String RequestID="";
    private String VoucherCode="";
    private String Repository="";
    private String OccurTime="";
    private String DiffQty="";
    private String DiffAmt="";
    private String Sales="";
    private String Operator="";
    private String Audited="";
    private String Auditor="";
    private String Memo="";
    private String PrintTimes="";
    /**
     * AuditTime has no key in the sample above and starts as "" like the other header strings.
     */
    private String AuditTime="";

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    /**
     * InventoryId :
     * ComponentCode :
     * ComponentName :
     * Brand :
     * Unit :
     * Origin :
     * VehicleBrand :
     * VehicleMode :
     * Quantity : 0
     * VerifyQty : 0
     * CostPrice : 0.0
     * Location :
     * OriLocation :
     * Repository :
     */

    private List<InventoryDetaListBean> MobileVerificationDetailssGroup;

    /**
     * Code starts at 0, and this class attaches no meaning to any value; callers decide how to
     * read it.
     */
    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setRequestID(String RequestID) {
        this.RequestID = RequestID;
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

    public void setAudited(String Audited) {
        this.Audited = Audited;
    }

    public void setAuditor(String Auditor) {
        this.Auditor = Auditor;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setPrintTimes(String PrintTimes) {
        this.PrintTimes = PrintTimes;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through this bean; null is accepted.
     */
    public void setMobileVerificationDetailssGroup(List<InventoryDetaListBean> MobileVerificationDetailssGroup) {
        this.MobileVerificationDetailssGroup = MobileVerificationDetailssGroup;
    }

    public int getCode() {
        return Code;
    }

    public String getRequestID() {
        return RequestID;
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

    /**
     * Returns the difference as text, so callers must parse it before doing arithmetic; an empty
     * value fails to parse.
     */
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

    public String getAudited() {
        return Audited;
    }

    public String getAuditor() {
        return Auditor;
    }

    public String getMemo() {
        return Memo;
    }

    public String getPrintTimes() {
        return PrintTimes;
    }

    /**
     * Returns the stored reference, which is null when the setter was never called, so callers
     * check for null before iterating; an empty list means the voucher has no lines.
     */
    public List<InventoryDetaListBean> getMobileVerificationDetailssGroup() {
        return MobileVerificationDetailssGroup;
    }
}

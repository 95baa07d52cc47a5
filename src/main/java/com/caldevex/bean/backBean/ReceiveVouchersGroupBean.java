package com.caldevex.bean.backBean;

import java.io.Serializable;

/**
 * One receipt voucher of the 70091 list: the audit state plus the voucher header, laid out like
 * PayMentOrderBean. ReceiveVoucherInfo has no default and stays null until set.
 */
public class ReceiveVouchersGroupBean implements Serializable {

    /**
     * These default to "" so they read empty rather than null when never set; only a setter can
     * make them null.
     */
    private String Audited = "";
    private String Auditor = "";
    private String AuditTime = "";

    /**
     * For the group to be serialized, ReceiveVoucherInfoBean must also be Serializable whenever
     * this field is not null.
     */
    private ReceiveVoucherInfoBean ReceiveVoucherInfo;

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

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String AuditTime) {
        this.AuditTime = AuditTime;
    }

    public ReceiveVoucherInfoBean getReceiveVoucherInfo() {
        return ReceiveVoucherInfo;
    }

    public void setReceiveVoucherInfo(ReceiveVoucherInfoBean ReceiveVoucherInfo) {
        this.ReceiveVoucherInfo = ReceiveVoucherInfo;
    }
}

/*
 * Holds a payment record's three audit strings and its header entity, without the code, request id
 * or line list that PayMentDetaBean carries. The audit strings start as empty strings, while the
 * header reference starts null until setPayVoucherInfo is called. The nested header type is
 * Serializable so that the outer Serializable object can be written with it.
 */
package com.caldevex.bean.backBean;

import java.io.Serializable;

public class PayMentOrderBean implements Serializable {

    private String Audited = "";
    private String Auditor = "";
    private String AuditTime = "";

    /**
     * The only field without an initializer, so getPayVoucherInfo returns null on a fresh instance
     * even though every string field starts empty.
     */
    private PayVoucherInfoEntity PayVoucherInfo;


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

    public PayVoucherInfoEntity getPayVoucherInfo() {
        return PayVoucherInfo;
    }

    public void setPayVoucherInfo(PayVoucherInfoEntity PayVoucherInfo) {
        this.PayVoucherInfo = PayVoucherInfo;
    }

    /**
     * Same field names as PayMentDetaBean.PayVoucherInfoEntity but a distinct type, so moving data
     * between the two needs field-by-field copying. Unlike that class, each string here starts as
     * an empty string and each float as 0.
     */
    public static class PayVoucherInfoEntity implements Serializable{
        private String VoucherCode = "";
        private String OccurTime = "";
        private String CustomerSupplier = "";
        private String PayType = "";
        /**
         * An explicit 0 matches the float default, so these four amounts read 0.0 until set. A
         * setter may still store a negative value or NaN, since none of them checks its input.
         */
        private float AR = 0;
        private float AP = 0;
        private float CheapAmt = 0;
        private float Amount = 0;
        private String Account = "";
        private String Sales = "";
        private String Operator = "";
        private String Memo = "";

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

        public String getCustomerSupplier() {
            return CustomerSupplier;
        }

        public void setCustomerSupplier(String CustomerSupplier) {
            this.CustomerSupplier = CustomerSupplier;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String PayType) {
            this.PayType = PayType;
        }

        public float getAR() {
            return AR;
        }

        public void setAR(float AR) {
            this.AR = AR;
        }

        public float getAP() {
            return AP;
        }

        public void setAP(float AP) {
            this.AP = AP;
        }

        public float getCheapAmt() {
            return CheapAmt;
        }

        public void setCheapAmt(float CheapAmt) {
            this.CheapAmt = CheapAmt;
        }

        public float getAmount() {
            return Amount;
        }

        public void setAmount(float Amount) {
            this.Amount = Amount;
        }

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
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

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String Memo) {
            this.Memo = Memo;
        }
    }
}

/*
 * Carries one payment record: a status code and request id, three audit strings, a single header
 * entity, and a list of line entries in which each element is a group object wrapping one detail
 * entity. Nothing here is computed. Callers read the header through getPayVoucherInfo and walk the
 * list, calling getPayVoucherDetail on each element. No field in this file has an initializer, so
 * strings, the header and the list are null and the numbers are zero until a setter fills them.
 */
package com.caldevex.bean.backBean;

import java.io.Serializable;
import java.util.List;

public class PayMentDetaBean implements Serializable {

    /**
     * Code reads 0 when never set, the same value an explicit setCode(0) leaves, so this class
     * alone cannot tell an absent code from a zero one.
     */
    private int Code;
    private String RequestID;
    private String Audited;
    private String Auditor;
    private String AuditTime;

    /**
     * Null until setPayVoucherInfo is called, so readers must check it before calling its getters.
     */
    private PayVoucherInfoEntity PayVoucherInfo;

    /**
     * Default Java serialization writes this list along with the object, so the List
     * implementation passed in and each element must be serializable, or writeObject throws
     * NotSerializableException. The getter and setter hand out and keep the same list reference,
     * so changes made through either side are visible to the other.
     */
    private List<PayVoucherDetailsGroupEntity> MobilePayVoucherDetailsGroup;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String RequestID) {
        this.RequestID = RequestID;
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

    public List<PayVoucherDetailsGroupEntity> getMobilePayVoucherDetailsGroup() {
        return MobilePayVoucherDetailsGroup;
    }

    public void setMobilePayVoucherDetailsGroup(List<PayVoucherDetailsGroupEntity> MobilePayVoucherDetailsGroup) {
        this.MobilePayVoucherDetailsGroup = MobilePayVoucherDetailsGroup;
    }

    /**
     * Payment header with the same field names as PayMentOrderBean.PayVoucherInfoEntity but a
     * separate type, so one cannot be assigned where the other is expected and data moves between
     * them only by copying each field. Here no field has an initializer, unlike in that class.
     */
    public static class PayVoucherInfoEntity implements Serializable {
        private String VoucherCode;
        private String OccurTime;
        private String CustomerSupplier;
        private String PayType;
        /**
         * The four amounts are float, which keeps about seven significant digits: 12345678.9f is
         * stored as 12345679.0 and 0.1f is not exact, so sums of several amounts can drift in
         * their last digits.
         */
        private float AR;
        private float AP;
        private float CheapAmt;
        private float Amount;
        private String Account;
        private String Sales;
        private String Operator;
        private String Memo;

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

    /**
     * Each list element holds a single detail entity, so reaching one line takes two calls, get(i)
     * and then getPayVoucherDetail(). The second call returns null for an element whose detail was
     * never set.
     */
    public static class PayVoucherDetailsGroupEntity implements Serializable{

        private PayVoucherDetailEntity PayVoucherDetail;

        public PayVoucherDetailEntity getPayVoucherDetail() {
            return PayVoucherDetail;
        }

        public void setPayVoucherDetail(PayVoucherDetailEntity PayVoucherDetail) {
            this.PayVoucherDetail = PayVoucherDetail;
        }

        /**
         * Line entry that repeats the header's code, time, party, sales and two float fields, adds
         * a VoucherType string, and has PayAmt as its only other amount. All of its fields start
         * null or 0.
         */
        public static class PayVoucherDetailEntity implements Serializable{
            private String VoucherCode;
            private String VoucherType;
            private String OccurTime;
            private String CustomerSupplier;
            private float AR;
            private float AP;
            private float PayAmt;
            private String Sales;

            public String getVoucherCode() {
                return VoucherCode;
            }

            public void setVoucherCode(String VoucherCode) {
                this.VoucherCode = VoucherCode;
            }

            public String getVoucherType() {
                return VoucherType;
            }

            public void setVoucherType(String VoucherType) {
                this.VoucherType = VoucherType;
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

            public float getPayAmt() {
                return PayAmt;
            }

            public void setPayAmt(float PayAmt) {
                this.PayAmt = PayAmt;
            }

            public String getSales() {
                return Sales;
            }

            public void setSales(String Sales) {
                this.Sales = Sales;
            }
        }
    }
}

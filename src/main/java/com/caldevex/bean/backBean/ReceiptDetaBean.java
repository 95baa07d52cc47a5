/*
 * Carries one receipt record: a status code, a request id, three audit strings, one header entity,
 * and a list of group objects that each wrap a single line entity. It has the same shape as
 * PayMentDetaBean, but its header entity gives every field a starting value while the outer
 * strings, the list and the line entities do not. Data moves only through the getters and setters,
 * and nothing is derived.
 */
package com.caldevex.bean.backBean;

import java.io.Serializable;
import java.util.List;

public class ReceiptDetaBean implements Serializable {

    /**
     * Zero on a fresh instance, the same value an explicit setCode(0) leaves, so this class alone
     * cannot tell the two apart.
     */
    private int Code;
    private String RequestID;
    /**
     * These audit strings have no initializer and start null, whereas PayMentOrderBean starts its
     * audit strings empty, so a null check is needed before calling methods on them.
     */
    private String Audited;
    private String Auditor;
    private String AuditTime;

    /**
     * Null until setReceiveVoucherInfo runs, even though the entity type itself initializes all of
     * its own fields.
     */
    private ReceiveVoucherInfoEntity ReceiveVoucherInfo;

    /**
     * The list is kept by reference. For default serialization its implementation class must be
     * serializable along with every element, which the group and detail entity types meet by
     * implementing Serializable.
     */
    private List<ReceiveVoucherDetailsGroupEntity> MobileReceiveVoucherDetailsGroup;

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

    public ReceiveVoucherInfoEntity getReceiveVoucherInfo() {
        return ReceiveVoucherInfo;
    }

    public void setReceiveVoucherInfo(ReceiveVoucherInfoEntity ReceiveVoucherInfo) {
        this.ReceiveVoucherInfo = ReceiveVoucherInfo;
    }

    public List<ReceiveVoucherDetailsGroupEntity> getMobileReceiveVoucherDetailsGroup() {
        return MobileReceiveVoucherDetailsGroup;
    }

    public void setMobileReceiveVoucherDetailsGroup(List<ReceiveVoucherDetailsGroupEntity> MobileReceiveVoucherDetailsGroup) {
        this.MobileReceiveVoucherDetailsGroup = MobileReceiveVoucherDetailsGroup;
    }

    /**
     * Has the same twelve fields as the top-level ReceiveVoucherInfoBean and both
     * PayVoucherInfoEntity classes, yet it is a separate type, so values pass between them only by
     * copying each field. Strings start as empty strings and floats as 0.
     */
    public static class ReceiveVoucherInfoEntity implements Serializable{
        private String VoucherCode = "";
        private String OccurTime = "";
        private String CustomerSupplier = "";
        private String PayType = "";
        private float AR = 0;
        private float AP = 0;
        /**
         * The float amounts keep about seven significant digits, so a value such as 1234567.89f
         * reads back as 1234567.9.
         */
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

    /**
     * Each element of MobileReceiveVoucherDetailsGroup holds one detail entity, so a caller
     * reaches a line with get(i).getReceiveVoucherDetail(), which is null when that element's
     * detail was never set.
     */
    public static class ReceiveVoucherDetailsGroupEntity implements Serializable{

        private ReceiveVoucherDetailEntity ReceiveVoucherDetail;

        public ReceiveVoucherDetailEntity getReceiveVoucherDetail() {
            return ReceiveVoucherDetail;
        }

        public void setReceiveVoucherDetail(ReceiveVoucherDetailEntity ReceiveVoucherDetail) {
            this.ReceiveVoucherDetail = ReceiveVoucherDetail;
        }

        /**
         * Unlike the header entity above, these fields have no initializers, so the string getters
         * return null and the three floats return 0 until each line is filled through its setters.
         */
        public static class ReceiveVoucherDetailEntity implements Serializable{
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

/*
 * Plain holder for one new voucher record: its code, type, occur time, counterparty, Sales, two
 * float amounts AR and AP, and PayAmt kept as text. No field has an initializer and no getter
 * carries a @JSONField name, so Strings start null, the floats start at 0, and JSON keys follow
 * the library's default naming from the getters.
 */
package com.caldevex.bean.reqbean;

/***
 * 新建出库入库构造
 */
public class ReqEstablishBean {
    private String VoucherCode;
    private String VoucherType;
    private String OccurTime;
    private String CustomerSupplier;
    /**
     * AR and AP are floats while PayAmt is a String, so the amounts are filled and read in
     * different forms.
     */
    private float AR;
    private float AP;
    private String PayAmt;
    private String Sales;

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

    public String getOccurTime() {
        return OccurTime;
    }

    public void setOccurTime(String occurTime) {
        OccurTime = occurTime;
    }

    public String getCustomerSupplier() {
        return CustomerSupplier;
    }

    public void setCustomerSupplier(String customerSupplier) {
        CustomerSupplier = customerSupplier;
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

    public String getPayAmt() {
        return PayAmt;
    }

    public void setPayAmt(String payAmt) {
        PayAmt = payAmt;
    }

    public String getSales() {
        return Sales;
    }

    public void setSales(String sales) {
        Sales = sales;
    }
}

/*
 * Carries one list row as plain fields: text values start as empty strings and the three amounts
 * start at 0, so a freshly built row can be read without null checks. Each setter stores its
 * argument unchanged, so passing null puts null back into a text field.
 */
package com.caldevex.bean.backBean;

public class FinanceARAPListBean {

    private String OccurTime = "";

    private String VoucherCode = "";

    private String VoucherType = "";

    private String CustomerSupplier = "";

    /**
     * AR, AP and PayAmt are float, which keeps only about seven significant digits, so large
     * amounts lose their cents; for example 1234567.89f is stored as 1234567.875.
     */
    private float AR = 0;

    private float AP = 0;

    private String PayType = "";

    private float PayAmt = 0;

    private String Sales = "";

    private String Operator = "";

    private String SettlementStatus = "";

    /**
     * The only field with a lower-case first letter; its setter needs this. because the parameter
     * has the same name.
     */
    private String inputPrice = "";

    public String getOccurTime() {
        return OccurTime;
    }

    public void setOccurTime(String occurTime) {
        OccurTime = occurTime;
    }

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

    public String getCustomerSupplier() {
        return CustomerSupplier;
    }

    public void setCustomerSupplier(String customerSupplier) {
        CustomerSupplier = customerSupplier;
    }

    public float getAR() {
        return AR;
    }

    /**
     * this. is required because the parameter is named AR like the field; without it the setter
     * would assign the parameter to itself and leave the field at 0.
     */
    public void setAR(float AR) {
        this.AR = AR;
    }

    public float getAP() {
        return AP;
    }

    public void setAP(float AP) {
        this.AP = AP;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public float getPayAmt() {
        return PayAmt;
    }

    public void setPayAmt(float payAmt) {
        PayAmt = payAmt;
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

    public String getSettlementStatus() {
        return SettlementStatus;
    }

    public void setSettlementStatus(String settlementStatus) {
        SettlementStatus = settlementStatus;
    }

    public String getInputPrice() {
        return inputPrice;
    }

    public void setInputPrice(String inputPrice) {
        this.inputPrice = inputPrice;
    }

}

/*
 * Holds one receipt header as a standalone object with the same twelve fields as
 * ReceiptDetaBean.ReceiveVoucherInfoEntity, each string starting empty and each float at 0. The
 * two types are unrelated, so code moving data between them must copy each field through its
 * getter and setter. Every field is a string or a float, so default serialization writes the
 * object whole.
 */
package com.caldevex.bean.backBean;

import java.io.Serializable;

public class ReceiveVoucherInfoBean implements Serializable {

    private String VoucherCode = "";
    private String OccurTime = "";
    private String CustomerSupplier = "";
    private String PayType = "";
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

    /**
     * These setters assign without this because their lower-cased parameters do not shadow the
     * capitalized fields. The other setters use this because their parameter name equals the field
     * name.
     */
    public void setCheapAmt(float cheapAmt) {
        CheapAmt = cheapAmt;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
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

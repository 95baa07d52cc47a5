/*
 * Describes one customer or supplier record as twenty-five String fields covering type, credit,
 * address, contacts, settlement days, payment, receipt and fetch types, logistics, bank details
 * and a memo. It implements Serializable, and because every field is a String, an instance can be
 * written whole with Java serialization. The accessors do no parsing or checks, so CreditAmt, the
 * day fields and the rest hold whatever text the caller set, including null.
 */
package com.caldevex.bean.backBean;

import java.io.Serializable;

/**
 * 功能：客户列表实体类
 */

public class CustomerListBean implements Serializable {
    /**
     * CustomerSupplier : string
     * Type : string
     * BusinessType: string
     * CreditGrade : string
     * Province : string
     * City : string
     * County : string
     * Address : string
     * Contractor : string
     * Telephone : string
     * Mobile : string
     * SellVehicleMode : string
     * PutinDaysComparisonOperators : string
     * CreditAmt : string
     * ReconciliationDay : string
     * SettlementDay : string
     * PayType : string
     * ReceiptType : string
     * FetchType : string
     * Logistic : string
     * BankName : string
     * Account : string
     * Memo : string
     */

    private String CustomerSupplier = "";
    /**
     * Each field starts as the empty string, so a record built with the no-argument constructor
     * can be shown or compared without null checks until a setter stores null.
     */
    private String Type = "";
    private String BusinessType = "";
    private String CreditGrade = "";
    /**
     * Province, City, County and Address are four separate strings, and nothing here joins them
     * into one address line.
     */
    private String Province = "";
    private String City = "";
    private String County = "";
    private String Address = "";
    private String Contractor = "";
    private String Telephone = "";
    private String Mobile = "";
    private String SellVehicleMode = "";
    /**
     * Kept as free text, and no format is checked here.
     */
    private String PutinDaysComparisonOperators = "";
    /**
     * CreditAmt is text, not a number, so callers must parse it before comparing it with any
     * amount. The empty default will fail a plain Double.parseDouble call with
     * NumberFormatException.
     */
    private String CreditAmt = "";
    /**
     * ReconciliationDay and SettlementDay are also Strings, so any day arithmetic on them needs a
     * conversion that handles the empty default.
     */
    private String ReconciliationDay = "";
    private String SettlementDay = "";
    private String PayType = "";
    private String ReceiptType = "";
    private String FetchType = "";
    private String Logistic = "";
    /**
     * BankName and Account are stored and returned as plain text with no masking.
     */
    private String BankName = "";
    private String Account = "";
    private String Memo = "";
    /**
     * These two fields are not in the Javadoc field list above, and their accessors come first in
     * the class rather than in field order.
     */
    private String QQ = "";
    private String WeChat = "";

    public String getWeChat() {
        return WeChat;
    }

    public void setWeChat(String weChat) {
        WeChat = weChat;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getCustomerSupplier() {
        return CustomerSupplier;
    }

    /**
     * Setters assign with no trimming or validation, so a null passed in replaces the empty-string
     * default and later reads return null.
     */
    public void setCustomerSupplier(String CustomerSupplier) {
        this.CustomerSupplier = CustomerSupplier;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(String BusinessType) {
        this.BusinessType = BusinessType;
    }

    public String getCreditGrade() {
        return CreditGrade;
    }

    public void setCreditGrade(String CreditGrade) {
        this.CreditGrade = CreditGrade;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String County) {
        this.County = County;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getContractor() {
        return Contractor;
    }

    public void setContractor(String Contractor) {
        this.Contractor = Contractor;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getSellVehicleMode() {
        return SellVehicleMode;
    }

    public void setSellVehicleMode(String SellVehicleMode) {
        this.SellVehicleMode = SellVehicleMode;
    }

    public String getPutinDaysComparisonOperators() {
        return PutinDaysComparisonOperators;
    }

    public void setPutinDaysComparisonOperators(String PutinDaysComparisonOperators) {
        this.PutinDaysComparisonOperators = PutinDaysComparisonOperators;
    }

    public String getCreditAmt() {
        return CreditAmt;
    }

    public void setCreditAmt(String CreditAmt) {
        this.CreditAmt = CreditAmt;
    }

    public String getReconciliationDay() {
        return ReconciliationDay;
    }

    public void setReconciliationDay(String ReconciliationDay) {
        this.ReconciliationDay = ReconciliationDay;
    }

    public String getSettlementDay() {
        return SettlementDay;
    }

    public void setSettlementDay(String SettlementDay) {
        this.SettlementDay = SettlementDay;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public String getReceiptType() {
        return ReceiptType;
    }

    public void setReceiptType(String ReceiptType) {
        this.ReceiptType = ReceiptType;
    }

    public String getFetchType() {
        return FetchType;
    }

    public void setFetchType(String FetchType) {
        this.FetchType = FetchType;
    }

    public String getLogistic() {
        return Logistic;
    }

    public void setLogistic(String Logistic) {
        this.Logistic = Logistic;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getMemo() {
        return Memo;
    }

    /**
     * Memo, like every field, takes any text, and the class enforces no length or content rule.
     */
    public void setMemo(String Memo) {
        this.Memo = Memo;
    }
}

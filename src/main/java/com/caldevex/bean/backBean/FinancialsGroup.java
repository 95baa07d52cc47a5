/*
 * Holds one total per counterparty: AR and AP, their balances, an overall balance, the needed,
 * credit and unpaid amounts, day settings and contact details. Amounts are float and default to 0,
 * text defaults to "", and the setters store what they get without deriving Balance from ARBalance
 * and APBalance or checking NeedAmount against CreditAmt.
 */
package com.caldevex.bean.backBean;

public class FinancialsGroup {

    private String CustomerSupplier = "";

    private String CustomerSupplierType = "";

    private float AR = 0;

    private float AP = 0;

    /**
     * ARBalance, APBalance and Balance are three independent fields; with ARBalance 300 and
     * APBalance 120, Balance still reads 0 unless setBalance is called, so whatever fills the
     * object must compute and set it.
     */
    private float ARBalance = 0;

    private float APBalance = 0;

    private float Balance = 0;

    private float NeedAmount = 0;

    private float CreditAmt = 0;

    private float UnpaidAmt = 0;

    /**
     * ReconciliationDay and SettlementDay are strings, so a day number such as 15 is kept as "15"
     * and must be parsed before any date arithmetic.
     */
    private String ReconciliationDay = "";

    private String SettlementDay = "";

    private String SourceId = "";

    private String SourceDesc = "";

    /**
     * Named Contract, unlike the Contractor field of FinanceSumListBean, so code copying contact
     * data between the two must map the names by hand.
     */
    private String Contract = "";

    private String Mobile = "";

    private String Telephone = "";

    private String Address = "";

    public String getCustomerSupplier() {
        return CustomerSupplier;
    }

    public void setCustomerSupplier(String customerSupplier) {
        CustomerSupplier = customerSupplier;
    }

    public String getCustomerSupplierType() {
        return CustomerSupplierType;
    }

    public void setCustomerSupplierType(String customerSupplierType) {
        CustomerSupplierType = customerSupplierType;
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

    public float getARBalance() {
        return ARBalance;
    }

    /**
     * this. is required because the parameter shares the field name.
     */
    public void setARBalance(float ARBalance) {
        this.ARBalance = ARBalance;
    }

    public float getAPBalance() {
        return APBalance;
    }

    public void setAPBalance(float APBalance) {
        this.APBalance = APBalance;
    }

    public float getBalance() {
        return Balance;
    }

    public void setBalance(float balance) {
        Balance = balance;
    }

    public float getNeedAmount() {
        return NeedAmount;
    }

    public void setNeedAmount(float needAmount) {
        NeedAmount = needAmount;
    }

    public float getCreditAmt() {
        return CreditAmt;
    }

    public void setCreditAmt(float creditAmt) {
        CreditAmt = creditAmt;
    }

    public String getReconciliationDay() {
        return ReconciliationDay;
    }

    public void setReconciliationDay(String reconciliationDay) {
        ReconciliationDay = reconciliationDay;
    }

    public String getSettlementDay() {
        return SettlementDay;
    }

    public void setSettlementDay(String settlementDay) {
        SettlementDay = settlementDay;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public String getSourceDesc() {
        return SourceDesc;
    }

    public void setSourceDesc(String sourceDesc) {
        SourceDesc = sourceDesc;
    }

    public String getContract() {
        return Contract;
    }

    public void setContract(String contract) {
        Contract = contract;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public float getUnpaidAmt() {
        return UnpaidAmt;
    }

    public void setUnpaidAmt(float unpaidAmt) {
        UnpaidAmt = unpaidAmt;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }
}

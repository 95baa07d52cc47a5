/*
 * Holds a per-counterparty row like FinancialsGroup but with AR, AP and CreditAmt as strings, so
 * the values are stored already formatted and never parsed; NeedAmount alone stays a float.
 */
package com.caldevex.bean.backBean;

public class FinancialsGroupBean {
    private String CustomerSupplier = "";

    private String CustomerSupplierType = "";

    /**
     * As text, an empty string is the unset value, and copying from FinancialsGroup needs an
     * explicit float-to-string step, such as 12.5f becoming "12.5" through String.valueOf.
     */
    private String AR = "";

    private String AP = "";

    private float NeedAmount = 0;

    private String CreditAmt = "";

    private String ReconciliationDay = "";

    private String SettlementDay = "";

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

    public String getAR() {
        return AR;
    }

    /**
     * this. keeps the same-named parameter from shadowing the field.
     */
    public void setAR(String AR) {
        this.AR = AR;
    }

    public String getAP() {
        return AP;
    }

    public void setAP(String AP) {
        this.AP = AP;
    }

    public float getNeedAmount() {
        return NeedAmount;
    }

    public void setNeedAmount(float needAmount) {
        NeedAmount = needAmount;
    }

    public String getCreditAmt() {
        return CreditAmt;
    }

    public void setCreditAmt(String creditAmt) {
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

}

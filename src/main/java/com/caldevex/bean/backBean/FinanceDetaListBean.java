/*
 * Holds one detailed line that joins voucher-level data (voucher, counterparty, paid and unpaid
 * amounts, audit fields) with item-level data (component, brand, quantity, sell and cost figures,
 * source, logistic). Every text field starts as an empty string and every numeric field at 0, so
 * unset columns read as "" or 0 rather than null. No method derives one field from another:
 * UnpaidAmt, Profit and ProfitRateString are kept exactly as set, so whatever fills the row must
 * keep them consistent with the amounts.
 */
package com.caldevex.bean.backBean;

public class FinanceDetaListBean {

    private String VoucherCode = "";

    private String VoucherType = "";

    private String CustomerSupplier = "";

    private String FinanceType = "";

    /**
     * AR and AP are float; their setters need this. because the parameters share the field names,
     * unlike the lower-case parameters used elsewhere.
     */
    private float AR = 0;

    private float AP = 0;

    private String PayType = "";

    private float PayAmt = 0;

    /**
     * Kept as its own value rather than computed from AR, AP and PayAmt; setting PayAmt does not
     * change it.
     */
    private float UnpaidAmt = 0;

    private String Operator = "";

    private String Sales = "";

    private String Auditor = "";

    private String AuditTime = "";

    private String OccurTime = "";

    private String ComponentCode = "";

    private String ComponentName = "";

    private String Brand = "";

    private String Origin = "";

    private String VehicleMode = "";

    /**
     * Quantity is text, not a number, so any sum or comparison needs parsing by the caller; an
     * empty string is the unset value.
     */
    private String Quantity = "";

    /**
     * SellAmt and CostAmt are floats, as are SellPrice and CostPrice, but none of them is
     * recomputed from another or from Quantity when one changes.
     */
    private float SellAmt = 0;

    private float CostAmt = 0;

    /**
     * Profit and ProfitRateString are strings, so they keep whatever formatting the setter
     * receives, such as a percent sign, and are not checked against SellAmt minus CostAmt.
     */
    private String Profit = "";

    private String ProfitRateString = "";

    /**
     * float keeps about seven significant digits: 12.35f is stored as 12.3500003814697265625,
     * which matters if these prices are multiplied or compared exactly.
     */
    private float SellPrice = 0;

    private float CostPrice = 0;

    private String SourceId = "";

    private String SourceDesc = "";

    private String Logistic = "";

    private String Unit = "";

    /**
     * A string, not a boolean, so callers compare its text; the empty default means it was never
     * set.
     */
    private String IsUrgent = "";

    /**
     * Text kept beside the float SellPrice and CostPrice; nothing here converts between them.
     */
    private String inputPrice = "";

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

    public String getFinanceType() {
        return FinanceType;
    }

    public void setFinanceType(String financeType) {
        FinanceType = financeType;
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

    public float getUnpaidAmt() {
        return UnpaidAmt;
    }

    public void setUnpaidAmt(float unpaidAmt) {
        UnpaidAmt = unpaidAmt;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getSales() {
        return Sales;
    }

    public void setSales(String sales) {
        Sales = sales;
    }

    public String getAuditor() {
        return Auditor;
    }

    public void setAuditor(String auditor) {
        Auditor = auditor;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getOccurTime() {
        return OccurTime;
    }

    public void setOccurTime(String occurTime) {
        OccurTime = occurTime;
    }

    public String getComponentCode() {
        return ComponentCode;
    }

    public void setComponentCode(String componentCode) {
        ComponentCode = componentCode;
    }

    public String getComponentName() {
        return ComponentName;
    }

    public void setComponentName(String componentName) {
        ComponentName = componentName;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }

    public String getVehicleMode() {
        return VehicleMode;
    }

    public void setVehicleMode(String vehicleMode) {
        VehicleMode = vehicleMode;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public float getSellAmt() {
        return SellAmt;
    }

    public void setSellAmt(float sellAmt) {
        SellAmt = sellAmt;
    }

    public float getCostAmt() {
        return CostAmt;
    }

    public void setCostAmt(float costAmt) {
        CostAmt = costAmt;
    }

    public String getProfit() {
        return Profit;
    }

    public void setProfit(String profit) {
        Profit = profit;
    }

    public String getProfitRateString() {
        return ProfitRateString;
    }

    public void setProfitRateString(String profitRateString) {
        ProfitRateString = profitRateString;
    }

    public float getSellPrice() {
        return SellPrice;
    }

    public void setSellPrice(float sellPrice) {
        SellPrice = sellPrice;
    }

    public float getCostPrice() {
        return CostPrice;
    }

    public void setCostPrice(float costPrice) {
        CostPrice = costPrice;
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

    public String getLogistic() {
        return Logistic;
    }

    public void setLogistic(String logistic) {
        Logistic = logistic;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getIsUrgent() {
        return IsUrgent;
    }

    public void setIsUrgent(String isUrgent) {
        IsUrgent = isUrgent;
    }

    public String getInputPrice() {
        return inputPrice;
    }

    public void setInputPrice(String inputPrice) {
        this.inputPrice = inputPrice;
    }
}

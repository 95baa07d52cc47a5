/*
 * Holds one sale line for a part: what is sold (code, name, brand, unit, origin, vehicle fit), how
 * many, at what cost, sell and print prices, where it is stored, and the receipt, payment, fetch
 * and operator details. Each field is private and reached only through its own getter and setter
 * pair, which store and return the value with no checks or conversions. String fields start as
 * empty strings and numbers as zero, so a freshly built bean returns no null until a caller sets
 * one.
 */
package com.caldevex.bean.backBean;

public class SalePartBean {
    /**
     * Text fields start empty rather than null, so a caller can read or concatenate any of them on
     * a new bean; the setters do not reject null, so that holds only until a null is stored.
     */
    private String IsUrgent = "";
    private String InventoryId = "";
    private String OriVoucherCode = "";//来源单号
    private String ComponentCode = "";
    private String ComponentName = "";
    private String Brand = "";
    private String Unit = "";
    private String Origin = "";
    private String VehicleBrand = "";
    private String VehicleMode = "";
    /**
     * Quantity is a whole number here, while the saved-sale summary bean keeps its quantity as
     * text, so moving totals between them needs a conversion.
     */
    private int Quantity = 0;
    /**
     * Prices and amounts are float, so decimal values such as 0.1 are held only approximately, and
     * sums over many lines can drift in the last digits.
     */
    private float CostPrice = 0;
    private float SellPrice = 0;
    /**
     * SellAmt is stored on its own: nothing here multiplies SellPrice by Quantity, so with
     * Quantity 3 and SellPrice 12.5 the amount stays 0 until setSellAmt is called with 37.5, and
     * later price changes do not update it.
     */
    private float SellAmt = 0;
    private float PrintPrice = 0;
    /**
     * PrintAmt, like SellAmt, is independent of its price and of Quantity; whoever sets one keeps
     * the other in step.
     */
    private float PrintAmt = 0;
    private String Repository = "";
    private String Location = "";
    private String Memo = "";
    private String Supplier = "";
    /**
     * ReceiptType, PayType and FetchType are free text; no set of allowed values is enforced, so
     * any string, including an empty one, is accepted.
     */
    private String ReceiptType = "";
    private String PayType = "";
    private String FetchType = "";
    private String Operator = "";//营业员

    public String getIsUrgent() {
        return IsUrgent;
    }

    public void setIsUrgent(String isUrgent) {
        IsUrgent = isUrgent;
    }

    public String getInventoryId() {
        return InventoryId;
    }

    public void setInventoryId(String inventoryId) {
        InventoryId = inventoryId;
    }

    public String getOriVoucherCode() {
        return OriVoucherCode;
    }

    public void setOriVoucherCode(String oriVoucherCode) {
        OriVoucherCode = oriVoucherCode;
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

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }

    public String getVehicleBrand() {
        return VehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        VehicleBrand = vehicleBrand;
    }

    public String getVehicleMode() {
        return VehicleMode;
    }

    public void setVehicleMode(String vehicleMode) {
        VehicleMode = vehicleMode;
    }

    public int getQuantity() {
        return Quantity;
    }

    /**
     * Accepts any int, including zero or negative values; no range check is made.
     */
    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public float getCostPrice() {
        return CostPrice;
    }

    public void setCostPrice(float costPrice) {
        CostPrice = costPrice;
    }

    public float getSellPrice() {
        return SellPrice;
    }

    public void setSellPrice(float sellPrice) {
        SellPrice = sellPrice;
    }

    public float getSellAmt() {
        return SellAmt;
    }

    public void setSellAmt(float sellAmt) {
        SellAmt = sellAmt;
    }

    public float getPrintPrice() {
        return PrintPrice;
    }

    public void setPrintPrice(float printPrice) {
        PrintPrice = printPrice;
    }

    public float getPrintAmt() {
        return PrintAmt;
    }

    public void setPrintAmt(float printAmt) {
        PrintAmt = printAmt;
    }

    public String getRepository() {
        return Repository;
    }

    public void setRepository(String repository) {
        Repository = repository;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String supplier) {
        Supplier = supplier;
    }

    public String getReceiptType() {
        return ReceiptType;
    }

    public void setReceiptType(String receiptType) {
        ReceiptType = receiptType;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getFetchType() {
        return FetchType;
    }

    public void setFetchType(String fetchType) {
        FetchType = fetchType;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }
}

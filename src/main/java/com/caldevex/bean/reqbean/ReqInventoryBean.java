/*
 * Holds one inventory line for a stock request: its InventoryId, component code and name,
 * descriptive part data, three separate quantity counts, a cost price, current and original
 * location, a repository and a memo. Every field starts at an empty string or zero, so a fresh
 * bean returns no null until a setter is passed null. Nothing here links the fields, and each
 * setter stores its argument as given.
 */
package com.caldevex.bean.reqbean;

public class ReqInventoryBean {
    /**
     * A long, whereas the sale-goods and transfer beans use int for InventoryId, so copying a
     * value between them needs a narrowing cast.
     */
    private long InventoryId = 0;
    private String ComponentCode = "";
    private String ComponentName = "";
    private String Brand = "";
    private String Unit = "";
    private String Origin = "";
    private String VehicleBrand = "";
    private String VehicleMode = "";
    /**
     * Quantity, VerifyQty and DynamicQty are independent counts; none is derived from or checked
     * against another.
     */
    private int Quantity = 0;
    private int VerifyQty = 0;
    private int DynamicQty = 0;
    /**
     * Binary float, so a cost such as 0.1 is stored only approximately.
     */
    private float CostPrice = 0f;
    private String Location = "";
    /**
     * Held apart from Location so a request can carry both slots; neither setter touches the other
     * field.
     */
    private String OriLocation = "";
    private String Memo = "";

    private String Repository = "";

    public String getRepository() {
        return Repository;
    }

    public void setRepository(String repository) {
        Repository = repository;
    }

    public int getDynamicQty() {
        return DynamicQty;
    }

    public void setDynamicQty(int dynamicQty) {
        DynamicQty = dynamicQty;
    }

    public long getInventoryId() {
        return InventoryId;
    }

    public void setInventoryId(long inventoryId) {
        InventoryId = inventoryId;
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

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public int getVerifyQty() {
        return VerifyQty;
    }

    public void setVerifyQty(int verifyQty) {
        VerifyQty = verifyQty;
    }

    public float getCostPrice() {
        return CostPrice;
    }

    public void setCostPrice(float costPrice) {
        CostPrice = costPrice;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getOriLocation() {
        return OriLocation;
    }

    public void setOriLocation(String oriLocation) {
        OriLocation = oriLocation;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }
}

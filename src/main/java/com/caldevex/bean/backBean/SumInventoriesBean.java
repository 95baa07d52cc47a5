/*
 * Holds one row of a current stock query: the store and part details, two quantities, a cost price
 * and an amount. Fields are set and read through plain accessors with no calculation between them;
 * text starts empty and numbers at zero.
 */
package com.caldevex.bean.backBean;

/**
 * 实时库存查询实体
 */

public class SumInventoriesBean {

    private String Store = "";
    private String ComponentCode = "";
    private String ComponentName = "";
    private String Brand = "";
    private String Unit = "";
    private String Origin = "";
    private String VehicleBrand = "";
    private String VehicleMode = "";
    /**
     * Quantity and DynamicQty are separate ints with no link kept between them; each setter
     * changes only its own field.
     */
    private int Quantity = 0;
    private int DynamicQty = 0;
    /**
     * Amount is not computed from CostPrice and Quantity: with Quantity 4 and CostPrice 2.5 it
     * stays 0 until setAmount is called with 10, and later changes to either value leave it as it
     * was.
     */
    private float CostPrice = 0;
    private float Amount = 0;

    public String getStore() {
        return Store;
    }

    public void setStore(String store) {
        Store = store;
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

    public int getDynamicQty() {
        return DynamicQty;
    }

    public void setDynamicQty(int dynamicQty) {
        DynamicQty = dynamicQty;
    }

    public float getCostPrice() {
        return CostPrice;
    }

    /**
     * Float cost prices hold most decimal fractions only approximately, so totals built from them
     * can differ in the last digits from the expected decimal.
     */
    public void setCostPrice(float costPrice) {
        CostPrice = costPrice;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }
}

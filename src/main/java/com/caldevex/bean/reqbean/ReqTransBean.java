/*
 * Holds one stock transfer line: part identity and attributes, three quantity counts, two
 * repository-location pairs (one of them prefixed Ori), a supplier and a memo. Every field starts
 * at an empty string or zero, and each setter stores its argument as given, so the bean enforces
 * no link between the pairs or between the counts. It has no @JSONField names, so its keys follow
 * the library's default naming from the getters.
 */
package com.caldevex.bean.reqbean;

public class ReqTransBean {
    /**
     * An int, whereas ReqInventoryBean uses a long for the same name.
     */
    private int InventoryId = 0;
    private String ComponentCode = "";
    private String ComponentName = "";
    private String Brand = "";
    private String Unit = "";
    private String Origin = "";
    private String VehicleBrand = "";
    private String VehicleMode = "";
    /**
     * Quantity, DynamicQty and TransferQty are independent; any bound such as TransferQty against
     * Quantity is left to the caller.
     */
    private int Quantity = 0;
    private int DynamicQty = 0;
    private int TransferQty = 0;
    /**
     * Repository and Location form one pair, and OriRepository and OriLocation form the other;
     * they are set separately and the bean never copies one into the other.
     */
    private String Repository = "";
    private String Location = "";
    private String OriRepository = "";
    private String OriLocation = "";
    /**
     * Supplier appears here and in the sale-goods bean but not in ReqInventoryBean.
     */
    private String Supplier = "";
    private String Memo = "";

    public int getDynamicQty() {
        return DynamicQty;
    }

    public void setDynamicQty(int dynamicQty) {
        DynamicQty = dynamicQty;
    }

    public int getInventoryId() {
        return InventoryId;
    }

    public void setInventoryId(int inventoryId) {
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

    public int getTransferQty() {
        return TransferQty;
    }

    public void setTransferQty(int transferQty) {
        TransferQty = transferQty;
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

    public String getOriRepository() {
        return OriRepository;
    }

    public void setOriRepository(String oriRepository) {
        OriRepository = oriRepository;
    }

    public String getOriLocation() {
        return OriLocation;
    }

    public void setOriLocation(String oriLocation) {
        OriLocation = oriLocation;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String supplier) {
        Supplier = supplier;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }
}

/*
 * Describes one part line of a stock transfer: the part, its on-hand and transfer quantities, the
 * destination and original storage places, supplier and memo. Instances can be held in the line
 * list of TransfersDetaBean, which carries the transfer header. Every field, quantities included,
 * is a string with an empty default, and each accessor just stores or returns it.
 */
package com.caldevex.bean.backBean;

public class TransferDetaListBean {
    /**
     * InventoryId is kept as text and is not checked against the code or name fields.
     */
    private String InventoryId = "";
    private String ComponentCode = "";
    private String ComponentName = "";
    private String Brand = "";
    private String Unit = "";
    private String Origin = "";
    private String VehicleBrand = "";
    private String VehicleMode = "";
    /**
     * Both quantities are text, so comparing a transfer amount with what is on hand needs parsing,
     * and the empty default fails such a parse with NumberFormatException.
     */
    private String Quantity = "";//调拨现有量
    private String TransferQty = "";//调拨数量
    /**
     * Repository with Location and OriRepository with OriLocation form two place pairs; nothing
     * ties the members of a pair together, so each is set on its own.
     */
    private String Repository = "";//调拨仓库
    private String Location = "";
    private String OriRepository = "";//原始仓库
    private String OriLocation = "";//原始库位
    private String Supplier = "";
    private String Memo = "";

    public String getInventoryId() {
        return InventoryId;
    }

    public void setInventoryId(String inventoryId) {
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

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getTransferQty() {
        return TransferQty;
    }

    public void setTransferQty(String transferQty) {
        // Stores the given text unchanged; no check keeps it at or below Quantity or requires it
        // to be numeric.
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

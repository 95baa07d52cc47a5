/*
 * Holds one counted line of a stocktaking voucher: item identity and names, vehicle fit, book
 * Quantity and counted VerifyQty, cost price, current and original location, and repository.
 * Fields start at "" or 0, the class has only plain accessors, and it does not implement
 * Serializable.
 */
package com.caldevex.bean.backBean;

public class InventoryDetaListBean {

    /**
     * InventoryId :
     * ComponentCode :
     * ComponentName :
     * Brand :
     * Unit :
     * Origin :
     * VehicleBrand :
     * VehicleMode :
     * Quantity : 0
     * VerifyQty : 0
     * CostPrice : 0.0
     * Location :
     * OriLocation :
     * Repository :
     */

    private String InventoryId="";
    private String ComponentCode="";
    private String ComponentName="";
    private String Brand="";
    private String Unit="";
    private String Origin="";
    private String VehicleBrand="";
    private String VehicleMode="";
    /**
     * Quantity and VerifyQty are kept apart, and no difference is computed here; with 10 and 8,
     * for example, callers work out the gap of 2 themselves.
     */
    private int Quantity=0;
    private int VerifyQty=0;
    /**
     * CostPrice is a float starting at 0, so it holds the nearest float to the value given.
     */
    private float CostPrice=0;
    private String Location="";
    private String OriLocation="";
    private String Repository="";

    /**
     * The Repository accessors use a lower-case parameter, so the bare field name on the left
     * needs no this. prefix.
     */
    public String getRepository() {
        return Repository;
    }

    public void setRepository(String repository) {
        Repository = repository;
    }

    /**
     * InventoryId is a String here but an int in the other beans, so converting with
     * Integer.parseInt throws NumberFormatException on the "" default.
     */
    public void setInventoryId(String InventoryId) {
        this.InventoryId = InventoryId;
    }

    public void setComponentCode(String ComponentCode) {
        this.ComponentCode = ComponentCode;
    }

    public void setComponentName(String ComponentName) {
        this.ComponentName = ComponentName;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public void setOrigin(String Origin) {
        this.Origin = Origin;
    }

    public void setVehicleBrand(String VehicleBrand) {
        this.VehicleBrand = VehicleBrand;
    }

    public void setVehicleMode(String VehicleMode) {
        this.VehicleMode = VehicleMode;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }

    public void setVerifyQty(int VerifyQty) {
        this.VerifyQty = VerifyQty;
    }

    public void setCostPrice(float CostPrice) {
        this.CostPrice = CostPrice;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    /**
     * OriLocation is set on its own and is never derived from Location, so the two can differ or
     * match as callers choose.
     */
    public void setOriLocation(String OriLocation) {
        this.OriLocation = OriLocation;
    }

    public String getInventoryId() {
        return InventoryId;
    }

    public String getComponentCode() {
        return ComponentCode;
    }

    public String getComponentName() {
        return ComponentName;
    }

    public String getBrand() {
        return Brand;
    }

    public String getUnit() {
        return Unit;
    }

    public String getOrigin() {
        return Origin;
    }

    public String getVehicleBrand() {
        return VehicleBrand;
    }

    public String getVehicleMode() {
        return VehicleMode;
    }

    public int getQuantity() {
        return Quantity;
    }

    public int getVerifyQty() {
        return VerifyQty;
    }

    public float getCostPrice() {
        return CostPrice;
    }

    public String getLocation() {
        return Location;
    }

    public String getOriLocation() {
        return OriLocation;
    }
}

/*
 * Holds one purchase order row under an order as a plain mutable bean. Every text field starts as
 * an empty string and OrderStatus starts at 0, so a getter returns "" or 0 until its setter is
 * called.
 */
package com.caldevex.fragment.order;

/**
 * 订货单下采购订单的Entity
 */

public class InfoGoodsGroupGroupEntity {
    private String Id = "";
    private String ComponentName = "";
    private String PurchaseNumber = "";
    private String WareNumber = "";
    private String Adrress = "";
    private String PickUpTime = "";
    private String PickUpper = "";
    private String Brand = "";
    /**
     * IsUrgent and SaleCounts are kept as text, so callers must parse them before testing or
     * counting with them.
     */
    private String IsUrgent = "";
    private String SaleCounts = "";
    /**
     * OrderStatus is the only numeric field, and 0 is its value when nothing has set it.
     */
    private int OrderStatus = 0;
    private String Supplier = "";
    private String InventoryId = "";   //库位ID
    /**
     * OriInventoryIds is one string, not a collection. Its setter stores whatever text it is given
     * without splitting or checking it.
     */
    private String OriInventoryIds = "";   //原库位IDS

    public String getSupplier() {
        return Supplier;
    }

    /**
     * Like every setter here, this stores the argument as given with no null check. Passing null
     * replaces the empty-string default, and the matching getter then returns null.
     */
    public void setSupplier(String supplier) {
        Supplier = supplier;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getComponentName() {
        return ComponentName;
    }

    public void setComponentName(String componentName) {
        ComponentName = componentName;
    }

    public String getPurchaseNumber() {
        return PurchaseNumber;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        PurchaseNumber = purchaseNumber;
    }

    public String getWareNumber() {
        return WareNumber;
    }

    public void setWareNumber(String wareNumber) {
        WareNumber = wareNumber;
    }

    public String getAdrress() {
        return Adrress;
    }

    public void setAdrress(String adrress) {
        Adrress = adrress;
    }

    public String getPickUpTime() {
        return PickUpTime;
    }

    public void setPickUpTime(String pickUpTime) {
        PickUpTime = pickUpTime;
    }

    public String getPickUpper() {
        return PickUpper;
    }

    public void setPickUpper(String pickUpper) {
        PickUpper = pickUpper;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getIsUrgent() {
        return IsUrgent;
    }

    public void setIsUrgent(String isUrgent) {
        IsUrgent = isUrgent;
    }

    public String getSaleCounts() {
        return SaleCounts;
    }

    public void setSaleCounts(String saleCounts) {
        SaleCounts = saleCounts;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getInventoryId() {
        return InventoryId;
    }

    public void setInventoryId(String inventoryId) {
        InventoryId = inventoryId;
    }

    public String getOriInventoryIds() {
        return OriInventoryIds;
    }

    public void setOriInventoryIds(String oriInventoryIds) {
        OriInventoryIds = oriInventoryIds;
    }
}

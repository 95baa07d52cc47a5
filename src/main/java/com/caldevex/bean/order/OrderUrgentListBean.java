/*
 * Describes one row in the urgent order list: identifiers and numbers, address, pickup time and
 * person, occurrence time, sale count, supplier, status and an urgency flag, plus warehouse,
 * repository and inventory references. Every field has a plain getter and setter with no
 * validation, and no method reads more than one field.
 */
package com.caldevex.bean.order;

public class OrderUrgentListBean {
    /**
     * All string fields default to an empty string and the int fields to 0, so a new row never
     * yields null from a getter unless null is passed to a setter.
     */
    private String Id = "";
    private String Codes = "";
    private String PurchaseNumber = "";
    private String SaleNumber = "";
    private String Adrress = "";
    private String PickUpTime = "";
    private String PickUpper = "";
    private String OcurTimes = "";
    private String SaleCounts = "";
    private String Supplier = "";
    /**
     * Status and urgency are ints here, while SearchSaleBean keeps IsUrgents as a string, so
     * copying between the two needs a conversion.
     */
    private int OrderStatus = 0;
    private int IsUrgents = 0;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCodes() {
        return Codes;
    }

    public void setCodes(String codes) {
        Codes = codes;
    }

    public String getPurchaseNumber() {
        return PurchaseNumber;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        PurchaseNumber = purchaseNumber;
    }

    public String getSaleNumber() {
        return SaleNumber;
    }

    public void setSaleNumber(String saleNumber) {
        SaleNumber = saleNumber;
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

    public String getOcurTimes() {
        return OcurTimes;
    }

    public void setOcurTimes(String ocurTimes) {
        OcurTimes = ocurTimes;
    }

    public String getSaleCounts() {
        return SaleCounts;
    }

    public void setSaleCounts(String saleCounts) {
        SaleCounts = saleCounts;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String supplier) {
        Supplier = supplier;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public int getIsUrgents() {
        return IsUrgents;
    }

    public void setIsUrgents(int isUrgents) {
        IsUrgents = isUrgents;
    }
    private String WareNumber = "";

    public String getWareNumber() {
        return WareNumber;
    }

    public void setWareNumber(String wareNumber) {
        WareNumber = wareNumber;
    }

    /**
     * Repository, InventoryId and OriInventoryIds are declared below the accessors above but
     * behave like the other fields, each starting as an empty string.
     */
    private String Repository = "";

    /**
     * InventoryId holds a single string and OriInventoryIds a separate one; this class does not
     * parse, split or relate the two.
     */
    private String InventoryId = "";
    private String OriInventoryIds = "";

    public String getRepository() {
        return Repository;
    }

    public void setRepository(String repository) {
        Repository = repository;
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

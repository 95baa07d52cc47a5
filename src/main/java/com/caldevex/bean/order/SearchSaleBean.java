/*
 * Holds the filter values for an order search: urgency, codes, purchase and sale numbers, address,
 * brand, ware number, occurrence time, a text time, a request type and an order type. It
 * implements Serializable, so an instance can be written with Java serialization; every field is a
 * String or an int.
 */
package com.caldevex.bean.order;

import java.io.Serializable;

public class SearchSaleBean implements Serializable {
    /**
     * All string filters start empty, so an unset filter reads as "" rather than null.
     */
    private String IsUrgents = "";
    private String Codes = "";
    private String PurchaseNumber = "";
    private String SaleNumber = "";
    private String Adrress = "";
    private String Brand = "";
    private String WareNumber = "";
    private String OcurTime = "";
    private String textTime = "";

    public String getIsUrgents() {
        return IsUrgents;
    }

    public void setIsUrgents(String isUrgents) {
        IsUrgents = isUrgents;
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

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getWareNumber() {
        return WareNumber;
    }

    public void setWareNumber(String wareNumber) {
        WareNumber = wareNumber;
    }

    public String getOcurTime() {
        return OcurTime;
    }

    public void setOcurTime(String ocurTime) {
        OcurTime = ocurTime;
    }

    public String getTextTime() {
        return textTime;
    }

    public void setTextTime(String textTime) {
        this.textTime = textTime;
    }

    public String getReqType() {
        return reqType;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }

    /**
     * Declared after its accessors, like orderType below; it starts empty.
     */
    private String reqType = "";

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * The only field with a non-empty default: orderType starts at 1, so a search built without
     * setOrderType still carries an order type of 1.
     */
    private int orderType = 1;

    /**
     * Joins the nine fields from IsUrgents to textTime into one line, each value wrapped in single
     * quotes, for example SearchSaleBean{IsUrgents='', Codes='A1', ...}.
     */
    @Override
    public String toString() {
        return "SearchSaleBean{" +
                "IsUrgents='" + IsUrgents + '\'' +
                ", Codes='" + Codes + '\'' +
                ", PurchaseNumber='" + PurchaseNumber + '\'' +
                ", SaleNumber='" + SaleNumber + '\'' +
                ", Adrress='" + Adrress + '\'' +
                ", Brand='" + Brand + '\'' +
                ", WareNumber='" + WareNumber + '\'' +
                ", OcurTime='" + OcurTime + '\'' +
                ", textTime='" + textTime + '\'' +
                '}';
    }
}

/*
 * Holds one order's header data (codes, store, address, status, creation date, sale count, send
 * flag, payment and fetch type) plus a list of goods group entries. Every member is a plain field
 * with a getter and setter that store and return the value unchanged, with no validation or logic
 * linking one field to another.
 */
package com.caldevex.bean.order;

import com.caldevex.fragment.order.InfoGoodsGroupGroupEntity;

import java.util.List;

public class OrderDetaBean {

    /**
     * Scalar fields start as 0 or an empty string, so their getters return a non-null value unless
     * a setter is given null.
     */
    private int Code=0;
    private String RequestID="";
    private String Codes="";
    private String Store="";     //门店
    private String Adrress="";
    private int OrderStatus=0;
    private String CreateDate="";
    /**
     * Kept as text, so a caller needing a number must parse it; the default empty string would not
     * parse as one.
     */
    private String SaleCounts="";
    private int IsSend=0;
    private String PayType="";
    private String FetchType="";

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String requestID) {
        RequestID = requestID;
    }

    public String getCodes() {
        return Codes;
    }

    public void setCodes(String codes) {
        Codes = codes;
    }

    public String getStore() {
        return Store;
    }

    public void setStore(String store) {
        Store = store;
    }

    public String getAdrress() {
        return Adrress;
    }

    public void setAdrress(String adrress) {
        Adrress = adrress;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getSaleCounts() {
        return SaleCounts;
    }

    public void setSaleCounts(String saleCounts) {
        SaleCounts = saleCounts;
    }

    public int getIsSend() {
        return IsSend;
    }

    public void setIsSend(int isSend) {
        IsSend = isSend;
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

    /**
     * Unlike the scalar fields, this list has no initializer and stays null until
     * setInfoGoodsGroupGroup is called, so a caller iterating it must handle null.
     */
    private List<InfoGoodsGroupGroupEntity> InfoGoodsGroupGroup;

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<InfoGoodsGroupGroupEntity> getInfoGoodsGroupGroup() {
        return InfoGoodsGroupGroup;
    }

    public void setInfoGoodsGroupGroup(List<InfoGoodsGroupGroupEntity> infoGoodsGroupGroup) {
        InfoGoodsGroupGroup = infoGoodsGroupGroup;
    }
}

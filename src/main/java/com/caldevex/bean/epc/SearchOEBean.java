/*
 * Serializable holder for one search result combining part naming, its part group, brand details,
 * an update date and the same seven price fields as MoneyBean. Every field is a String that starts
 * null, and each accessor reads or overwrites it directly.
 */
package com.caldevex.bean.epc;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization handles the whole object; with no declared
 * serialVersionUID the stream id is computed from the class, and changing its fields changes that
 * id.
 */
public class SearchOEBean implements Serializable {
    private String oeName;
    private String oeId;
    private String oe;
    private String stdPartName;
    private String partGroupName;
    /**
     * Prices are text, so sorting or comparing by price means parsing them and deciding how to
     * treat null or non-numeric values.
     */
    private String guidePrice;
    private String marketPriceHb;
    private String marketPriceHn;
    private String marketPriceHd;
    private String marketPriceDb;
    private String marketPriceXb;
    private String marketPriceSh;

    public String getOeName() {
        return oeName;
    }

    public void setOeName(String oeName) {
        this.oeName = oeName;
    }

    public String getOeId() {
        return oeId;
    }

    public void setOeId(String oeId) {
        this.oeId = oeId;
    }

    public String getOe() {
        return oe;
    }

    public void setOe(String oe) {
        this.oe = oe;
    }

    public String getStdPartName() {
        return stdPartName;
    }

    public void setStdPartName(String stdPartName) {
        this.stdPartName = stdPartName;
    }

    public String getPartGroupName() {
        return partGroupName;
    }

    public void setPartGroupName(String partGroupName) {
        this.partGroupName = partGroupName;
    }

    /**
     * These accessors use fields declared further down; Java lets a method refer to a field
     * declared later in the class body.
     */
    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    /**
     * Declared after methods that use them; moving them up changes nothing, since none has an
     * initialiser.
     */
    private String updateDate;
    private String brandName;
    private String brandCode;

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getMarketPriceHb() {
        return marketPriceHb;
    }

    public void setMarketPriceHb(String marketPriceHb) {
        this.marketPriceHb = marketPriceHb;
    }

    public String getMarketPriceHn() {
        return marketPriceHn;
    }

    public void setMarketPriceHn(String marketPriceHn) {
        this.marketPriceHn = marketPriceHn;
    }

    public String getMarketPriceHd() {
        return marketPriceHd;
    }

    public void setMarketPriceHd(String marketPriceHd) {
        this.marketPriceHd = marketPriceHd;
    }

    public String getMarketPriceDb() {
        return marketPriceDb;
    }

    public void setMarketPriceDb(String marketPriceDb) {
        this.marketPriceDb = marketPriceDb;
    }

    public String getMarketPriceXb() {
        return marketPriceXb;
    }

    public void setMarketPriceXb(String marketPriceXb) {
        this.marketPriceXb = marketPriceXb;
    }

    public String getMarketPriceSh() {
        return marketPriceSh;
    }

    public void setMarketPriceSh(String marketPriceSh) {
        this.marketPriceSh = marketPriceSh;
    }
}

/*
 * Mutable holder of price values for one part identifier: a guide price and six market prices,
 * each kept as a String, so nothing here parses, rounds or checks a number. Every field starts
 * null and each setter simply replaces it.
 */
package com.caldevex.bean.epc;

public class MoneyBean {
   /**
    * The same identifier field name also appears on PartBean and SearchOEBean.
    */
   private String oeId;
    private String guidePrice;
    /**
     * The six market-price fields differ only by suffix and behave identically; an unset one reads
     * back as null, not as zero or an empty string.
     */
    private String marketPriceHb;
    private String marketPriceHn;
    private String marketPriceHd;
    private String marketPriceDb;
    private String marketPriceXb;
    private String marketPriceSh;

    public String getOeId() {
        return oeId;
    }

    public void setOeId(String oeId) {
        this.oeId = oeId;
    }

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

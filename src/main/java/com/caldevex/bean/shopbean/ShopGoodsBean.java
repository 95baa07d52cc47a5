/*
 * Flat data holder for one goods entry of a list, with a plain getter and setter per field and no
 * logic of its own. Prices and the rebate-like value are doubles, while counts, ids and the
 * listing flag are ints. The sample in the field comment shows the shape of the data each field is
 * expected to carry.
 */
package com.caldevex.bean.shopbean;

/**
 * 描述：根据品牌获取配件
 */

public class ShopGoodsBean {

    /**
     * inventoryNum : 9999970
     * backGold : 0.75
     * salePrice : 100.0
     * goodsId : 91923
     * rmbPrice : 200.0
     * hasPutaway : 1
     * serverurl : 3446B39C-CE3C-4427-BF7E-9C2C92F6AA1E
     * salesNum : 20
     * disCountPrice : 20.0
     * goodsSaleId : 1
     * goodsName : 商品品牌1
     * defaultImage : goodimages/91923/s/3446B39C-CE3C-4427-BF7E-9C2C92F6AA1E.jpg|765|1089,goodimages/91923/p/3446B39C-CE3C-4427-BF7E-9C2C92F6AA1E.jpg|764|1091,goodimages/91923/t/3446B39C-CE3C-4427-BF7E-9C2C92F6AA1E.jpg|120|120,goodimages/91923/m/3446B39C-CE3C-4427-BF7E-9C2C92F6AA1E.jpg|199|280
     */

    private int inventoryNum;
    /**
     * Stored as a double here, whereas SaleInfoEntity in ShopGoodsDetaBean keeps its backGold as
     * an int, so the two beans cannot share values without a conversion.
     */
    private double backGold;
    /**
     * This bean carries three price fields (salePrice, rmbPrice, disCountPrice); nothing here
     * computes one from another, so each holds only what was set.
     */
    private double salePrice;
    private int goodsId;
    private double rmbPrice;
    /**
     * An int flag rather than a boolean; the sample value is 1, and no code here restricts it to
     * any range.
     */
    private int hasPutaway;
    /**
     * In the sample this equals the identifier that also appears inside each defaultImage path.
     */
    private String serverurl;
    private int salesNum;
    private double disCountPrice;
    private int goodsSaleId;
    private String goodsName;
    /**
     * A single string that, per the sample, holds comma-separated entries, each a path followed by
     * two pipe-separated numbers; nothing in this bean splits it, so callers must parse it
     * themselves.
     */
    private String defaultImage;

    public int getInventoryNum() {
        return inventoryNum;
    }

    public void setInventoryNum(int inventoryNum) {
        this.inventoryNum = inventoryNum;
    }

    public double getBackGold() {
        return backGold;
    }

    public void setBackGold(double backGold) {
        this.backGold = backGold;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public double getRmbPrice() {
        return rmbPrice;
    }

    public void setRmbPrice(double rmbPrice) {
        this.rmbPrice = rmbPrice;
    }

    public int getHasPutaway() {
        return hasPutaway;
    }

    public void setHasPutaway(int hasPutaway) {
        this.hasPutaway = hasPutaway;
    }

    public String getServerurl() {
        return serverurl;
    }

    public void setServerurl(String serverurl) {
        this.serverurl = serverurl;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }

    public double getDisCountPrice() {
        return disCountPrice;
    }

    public void setDisCountPrice(double disCountPrice) {
        this.disCountPrice = disCountPrice;
    }

    public int getGoodsSaleId() {
        return goodsSaleId;
    }

    public void setGoodsSaleId(int goodsSaleId) {
        this.goodsSaleId = goodsSaleId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }
}

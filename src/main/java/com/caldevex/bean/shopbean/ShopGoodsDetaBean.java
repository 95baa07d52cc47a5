/*
 * Data holder for a goods detail response split into two nested parts: BaseInfoEntity with
 * descriptive text, codes, image paths and fit data, and SaleInfoEntity with price and stock
 * numbers. The outer bean only stores references to the two parts, which stay null until their
 * setters are called. In the nested parts every String field starts as an empty string and every
 * int or float as zero, so a fresh part never returns null from a getter unless a setter is handed
 * null.
 */
package com.caldevex.bean.shopbean;

/**
 * 描述：配件详情   GetGoodsDetail
 */

public class ShopGoodsDetaBean {

    /**
     * Null until setBaseInfo is called; callers reading fields through getBaseInfo() need this set
     * first.
     */
    private BaseInfoEntity baseInfo;
    /**
     * Null until setSaleInfo is called, independent of baseInfo.
     */
    private SaleInfoEntity saleInfo;

    public BaseInfoEntity getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoEntity baseInfo) {
        this.baseInfo = baseInfo;
    }

    public SaleInfoEntity getSaleInfo() {
        return saleInfo;
    }

    public void setSaleInfo(SaleInfoEntity saleInfo) {
        this.saleInfo = saleInfo;
    }

    /**
     * Descriptive part of the detail; every field has a plain getter and setter and no value is
     * checked or derived.
     */
    public static class BaseInfoEntity {
        /**
         * fitBrandIds_0 :
         * brandName : 红旗
         * originPlace : 葫芦岛
         * classifyId : 14
         * fitBrandIds_1 :
         * fitBrandIds_2 :
         * remark : aaaa
         * saleUnit : 个
         * commonBrand : 氧传
         * fitBrandIds : 1,6
         * changeCode :
         * detailImages : goodImagesPcDetail/qy/hq/654ddea0-c75f-4417-8074-4001b38ca8df/654ddea0-c75f-4417-8074-4001b38ca8df.jpg
         * expireDate : 1-2年
         * goodsCode : qy003
         * position :
         * scrollImages : goodImages/654ddea0-c75f-4417-8074-4001b38ca8df/s/20160402102219529464.jpg,goodImages/654ddea0-c75f-4417-8074-4001b38ca8df/p/20160402102219591093.jpg
         * goodsName : 氧传感器
         */

        private String fitBrandIds_0 = "";
        /**
         * The empty defaults mean code that displays these fields can show blank text without a
         * null check, as long as no setter has stored null.
         */
        private String brandName = "";
        private String originPlace = "";
        /**
         * Zero is the default when no classify id has been set, so zero cannot be told apart from
         * an unset value.
         */
        private int classifyId = 0;
        private String fitBrandIds_1 = "";
        private String fitBrandIds_2 = "";
        private String remark = "";
        private String saleUnit = "";
        private String commonBrand = "";
        /**
         * The sample shows a comma-separated id list such as 1,6; it is kept as raw text and never
         * split here.
         */
        private String fitBrandIds = "";
        private String changeCode = "";
        /**
         * Per the sample, a single image path string; scrollImages below, by contrast, holds
         * several comma-separated paths.
         */
        private String detailImages = "";
        private String expireDate = "";
        private String goodsCode = "";
        private String position = "";
        /**
         * A comma-separated list of image paths in one string, left for the caller to split.
         */
        private String scrollImages = "";
        private String goodsName = "";

        /**
         * The _0 and _1 variants of commonBrand and classifyId are separate fields with no link to
         * the unsuffixed ones; setting one never changes another.
         */
        private String commonBrand_1 = "";
        private int classifyId_1 = 0;
        private String commonBrand_0 = "";
        private int classifyId_0 = 0;

        /**
         * Starts at zero and is never checked for a minimum here.
         */
        private int startNumber =0;

        /**
         * Also zero by default; no relation to startNumber is enforced.
         */
        private int dosage =0;

        /**
         * Empty by default like the other strings, so an unset code reads as an empty string.
         */
        private String brandCode = "";
        private String manufCode = "";

        public int getStartNumber() {
            return startNumber;
        }

        public void setStartNumber(int startNumber) {
            this.startNumber = startNumber;
        }

        public int getDosage() {
            return dosage;
        }

        public void setDosage(int dosage) {
            this.dosage = dosage;
        }

        public String getFitBrandIds_0() {
            return fitBrandIds_0;
        }

        public void setFitBrandIds_0(String fitBrandIds_0) {
            this.fitBrandIds_0 = fitBrandIds_0;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getOriginPlace() {
            return originPlace;
        }

        public void setOriginPlace(String originPlace) {
            this.originPlace = originPlace;
        }

        public int getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(int classifyId) {
            this.classifyId = classifyId;
        }

        public String getFitBrandIds_1() {
            return fitBrandIds_1;
        }

        public void setFitBrandIds_1(String fitBrandIds_1) {
            this.fitBrandIds_1 = fitBrandIds_1;
        }

        public String getFitBrandIds_2() {
            return fitBrandIds_2;
        }

        public void setFitBrandIds_2(String fitBrandIds_2) {
            this.fitBrandIds_2 = fitBrandIds_2;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSaleUnit() {
            return saleUnit;
        }

        public void setSaleUnit(String saleUnit) {
            this.saleUnit = saleUnit;
        }

        public String getCommonBrand() {
            return commonBrand;
        }

        public void setCommonBrand(String commonBrand) {
            this.commonBrand = commonBrand;
        }

        public String getFitBrandIds() {
            return fitBrandIds;
        }

        public void setFitBrandIds(String fitBrandIds) {
            this.fitBrandIds = fitBrandIds;
        }

        public String getChangeCode() {
            return changeCode;
        }

        public void setChangeCode(String changeCode) {
            this.changeCode = changeCode;
        }

        public String getDetailImages() {
            return detailImages;
        }

        public void setDetailImages(String detailImages) {
            this.detailImages = detailImages;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getScrollImages() {
            return scrollImages;
        }

        public void setScrollImages(String scrollImages) {
            this.scrollImages = scrollImages;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getCommonBrand_1() {
            return commonBrand_1;
        }

        public void setCommonBrand_1(String commonBrand_1) {
            this.commonBrand_1 = commonBrand_1;
        }

        public int getClassifyId_1() {
            return classifyId_1;
        }

        public void setClassifyId_1(int classifyId_1) {
            this.classifyId_1 = classifyId_1;
        }

        public String getCommonBrand_0() {
            return commonBrand_0;
        }

        public void setCommonBrand_0(String commonBrand_0) {
            this.commonBrand_0 = commonBrand_0;
        }

        public int getClassifyId_0() {
            return classifyId_0;
        }

        public void setClassifyId_0(int classifyId_0) {
            this.classifyId_0 = classifyId_0;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getManufCode() {
            return manufCode;
        }

        public void setManufCode(String manufCode) {
            this.manufCode = manufCode;
        }
    }

    /**
     * Sale part of the detail, holding rebate, stock and price as primitives that default to zero.
     */
    public static class SaleInfoEntity {

        /**
         * backGold :  单位 g
         * rmbPrice :
         * inventoryNum :
         */

        private int backGold = 0;
        /**
         * Zero by default, so an instance whose setter was never called reports no stock.
         */
        private int inventoryNum = 0;
        /**
         * A float here, while ShopGoodsBean stores rmbPrice as a double; copying between them
         * narrows or widens the value.
         */
        private float rmbPrice = 0;

        public int getBackGold() {
            return backGold;
        }

        public void setBackGold(int backGold) {
            this.backGold = backGold;
        }

        public int getInventoryNum() {
            return inventoryNum;
        }

        public void setInventoryNum(int inventoryNum) {
            this.inventoryNum = inventoryNum;
        }

        public float getRmbPrice() {
            return rmbPrice;
        }

        public void setRmbPrice(float rmbPrice) {
            this.rmbPrice = rmbPrice;
        }
    }
}

/*
 * Wraps one list of sub-brands. Each entry has only an id and a display name.
 */
package com.caldevex.bean.shopbean;

import java.util.List;

/**
 * 某品牌下的下级品牌（车系）列表。
 */
public class GoodsTwoBrandEntity {
    private List<GoodsBrandListEntity> goodsBrandList;

    public List<GoodsBrandListEntity> getGoodsBrandList() {
        return goodsBrandList;
    }

    public void setGoodsBrandList(List<GoodsBrandListEntity> goodsBrandList) {
        this.goodsBrandList = goodsBrandList;
    }

    /**
     * Static nested class, so it is created without an outer instance; its name matches the nested
     * type in ShopBrandFourBean, but the two are separate classes.
     */
    public static class GoodsBrandListEntity {
        private int id;
        private String brandName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }
}

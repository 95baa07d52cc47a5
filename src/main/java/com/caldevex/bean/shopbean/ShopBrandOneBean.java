/*
 * Data holder wrapping one list of GoodsbrandListEntity items; the getter returns null until the
 * setter has been called.
 */
package com.caldevex.bean.shopbean;

import java.util.List;

/**
 * 描述：配件分类Bean
 */

public class ShopBrandOneBean {

    private List<GoodsbrandListEntity> goodsbrandList;

    public List<GoodsbrandListEntity> getGoodsbrandList() {
        return goodsbrandList;
    }

    public void setGoodsbrandList(List<GoodsbrandListEntity> goodsbrandList) {
        this.goodsbrandList = goodsbrandList;
    }

}

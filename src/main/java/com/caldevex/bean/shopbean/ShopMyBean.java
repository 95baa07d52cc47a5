/*
 * Wraps one page of on-sale goods as a list of ShopGoodsBean entries.
 */
package com.caldevex.bean.shopbean;

import java.util.List;

/**
 * 我的店铺：goodsSaleList 为在售商品（每页 10 条）。
 */
public class ShopMyBean {
    private List<ShopGoodsBean> goodsSaleList;

    public List<ShopGoodsBean> getGoodsSaleList() {
        return goodsSaleList;
    }

    public void setGoodsSaleList(List<ShopGoodsBean> goodsSaleList) {
        this.goodsSaleList = goodsSaleList;
    }
}

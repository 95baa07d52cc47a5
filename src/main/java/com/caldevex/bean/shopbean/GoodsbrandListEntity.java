/*
 * One letter group of brands; each clist entry is a ShopBrandListBean.
 */
package com.caldevex.bean.shopbean;

import java.util.List;

/**
 * 按拼音首字母分组的品牌，clist 为该组的品牌。
 */
public class GoodsbrandListEntity {
    private List<ShopBrandListBean> clist;

    public List<ShopBrandListBean> getClist() {
        return clist;
    }

    public void setClist(List<ShopBrandListBean> clist) {
        this.clist = clist;
    }
}

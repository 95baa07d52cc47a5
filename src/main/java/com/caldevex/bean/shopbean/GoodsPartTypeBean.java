/*
 * Data holder for one list of GoodsClassifyTreeEntity items; the getter returns the stored list as
 * set, or null if it was never set.
 */
package com.caldevex.bean.shopbean;

import java.util.List;

/**
 * 描述：配件类型的model类
 */

public class GoodsPartTypeBean {

    /**
     * goodsClassifyTree : [{"classifyName":"苹果手机","classifyLevel":2,"classifyId":2,"parentClassifyId":1}]
     */

    private List<GoodsClassifyTreeEntity> goodsClassifyTree;

    public List<GoodsClassifyTreeEntity> getGoodsClassifyTree() {
        return goodsClassifyTree;
    }

    public void setGoodsClassifyTree(List<GoodsClassifyTreeEntity> goodsClassifyTree) {
        this.goodsClassifyTree = goodsClassifyTree;
    }

}

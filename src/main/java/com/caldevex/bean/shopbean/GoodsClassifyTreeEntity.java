/*
 * Top-level node of the category tree. It has the same fields as ChildListEntity, but its children
 * use that separate type.
 */
package com.caldevex.bean.shopbean;

import java.util.List;

/**
 * 商城配件分类树的一级分类，childList 为二级分类（二级分类的 childList 为三级分类）。
 */
public class GoodsClassifyTreeEntity {
    private int id;
    private String classifyName;
    /**
     * Holds the second level, and each of those holds the third level through
     * ChildListEntity.childList. The list is null when the data has no children.
     */
    private List<ChildListEntity> childList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public List<ChildListEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildListEntity> childList) {
        this.childList = childList;
    }
}

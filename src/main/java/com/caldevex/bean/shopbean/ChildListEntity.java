/*
 * Node of the category tree below the top level. It refers to its own type, so one class models
 * every deeper level.
 */
package com.caldevex.bean.shopbean;

import java.util.List;

/**
 * 商城配件分类树的下级分类，childList 为再下一级（最末级为空或不存在）。
 */
public class ChildListEntity {
    private int id;
    private String classifyName;
    /**
     * A leaf may hold null or an empty list, so code that walks the tree must handle both.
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

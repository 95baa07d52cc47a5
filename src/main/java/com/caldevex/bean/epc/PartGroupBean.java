/*
 * Models one node of a two-level part group tree, where level and pId decide where the node sits.
 * For example, an entry whose level is not "1" and whose pId is "10" belongs under the top-level
 * group with id "10".
 */
package com.caldevex.bean.epc;

import java.io.Serializable;

/**
 * 零件分组（partGroupList 的一项）。level 为 "1" 的是顶级分组，其余分组的 pId 指向所属顶级分组的 id。
 * Serializable，整个列表作为 Intent 的 extra 传递。
 */
public class PartGroupBean implements Serializable {
    private String id;
    private String pId;
    private String name;
    private String level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPId() {
        return pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}

/*
 * Pairs a top-level group name with its child groups, so one row can show the heading and its
 * entries. The list stays null until it is set.
 */
package com.caldevex.bean.epc;

import java.util.List;

/**
 * 分组选择页的一行：顶级分组名和它下面的分组。
 */
public class PartTabBean {
    private String topName;
    private List<PartGroupBean> groupBean;

    public String getTopName() {
        return topName;
    }

    public void setTopName(String topName) {
        this.topName = topName;
    }

    public List<PartGroupBean> getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(List<PartGroupBean> groupBean) {
        this.groupBean = groupBean;
    }
}

/*
 * Holds one vehicle group's id and display name, both strings that stay null until they are set.
 */
package com.caldevex.bean.epc;

/**
 * 电子目录右侧车组（groupList 的一项）。
 */
public class EMURightBean {
    private String groupId;
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}

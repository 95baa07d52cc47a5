/*
 * Holds one vehicle family's id and display name, both strings that stay null until they are set.
 */
package com.caldevex.bean.epc;

/**
 * 电子目录左侧车系（familyList 的一项）。
 */
public class EMULeftBean {
    private String familyId;
    private String familyName;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }
}

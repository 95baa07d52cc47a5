/*
 * Mutable holder for one brand record whose eight fields are all text and start as null; each
 * getter returns the field as last set and each setter overwrites it with no check or conversion.
 */
package com.caldevex.bean.epc;

/**
 * No constructor is declared, so the default no-argument one creates an instance with every field
 * null, ready to be filled by the setters.
 */
public class Hot {
    private String brandId;
    private String brandCode;
    private String brandName;
    /**
     * A flag kept as text rather than a boolean, so callers compare strings and must allow for
     * null.
     */
    private String importFlag;
    private String brandInitial;
    private String brandIcon;
    private String pys;
    /**
     * Also a flag held as a String, not a boolean; until set it reads back as null, not false.
     */
    private String isHotBrand;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getImportFlag() {
        return importFlag;
    }

    public void setImportFlag(String importFlag) {
        this.importFlag = importFlag;
    }

    public String getBrandInitial() {
        return brandInitial;
    }

    public void setBrandInitial(String brandInitial) {
        this.brandInitial = brandInitial;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public void setBrandIcon(String brandIcon) {
        this.brandIcon = brandIcon;
    }

    public String getPys() {
        return pys;
    }

    public void setPys(String pys) {
        this.pys = pys;
    }

    public String getIsHotBrand() {
        return isHotBrand;
    }

    public void setIsHotBrand(String isHotBrand) {
        this.isHotBrand = isHotBrand;
    }
    
}

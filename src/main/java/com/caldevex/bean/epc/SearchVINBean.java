/*
 * Holds one vehicle found by a VIN lookup: vehicle id, brand code, brand id, family name and
 * remark. brandCode, brandId and vehicleId have the same names as fields in DataEntity, so each
 * value maps directly onto a key of a follow-up request.
 */
package com.caldevex.bean.epc;

/**
 * VIN 码查询到的车型（vehicleList 的一项）。
 */
public class SearchVINBean {
    private String vehicleId;
    private String brandCode;
    private String brandId;
    private String familyName;
    private String remark;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

/*
 * Collects the parameters of an electronic-catalogue request: brand id and code, family, group,
 * vehicle, part group, oeId, oe and VIN. The class holds only string fields with a getter and
 * setter each, and no other logic. The JSON key for each value therefore follows its property
 * name, so setVinCode fills the vinCode key.
 */
package com.caldevex.bean.epc;

/**
 * 电子目录请求的 data 内容，放进 PecJsonBean 后由 fastjson 转成 {"data":{...}}。
 * 每个请求只设置自己用到的字段，未设置的字段为 null，转 JSON 时不输出。
 */
public class DataEntity {
    private String brandId;
    private String brandCode;
    private String familyId;
    private String groupId;
    private String vehicleId;
    private String partGroupId;
    private String oeId;
    private String oe;
    private String vinCode;

    /**
     * fastjson builds the keys from these getters, so renaming a getter also renames the key sent
     * to the server.
     */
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

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getPartGroupId() {
        return partGroupId;
    }

    public void setPartGroupId(String partGroupId) {
        this.partGroupId = partGroupId;
    }

    public String getOeId() {
        return oeId;
    }

    public void setOeId(String oeId) {
        this.oeId = oeId;
    }

    public String getOe() {
        return oe;
    }

    public void setOe(String oe) {
        this.oe = oe;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }
}

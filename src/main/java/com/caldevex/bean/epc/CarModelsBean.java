/*
 * Describes one vehicle model with four strings: id, display name, family name and remark. Each
 * stays null until it is set.
 */
package com.caldevex.bean.epc;

import java.io.Serializable;

/**
 * 车型（vehicleList 的一项）。Serializable，整个对象作为 Intent 的 extra 传递。
 */
public class CarModelsBean implements Serializable {
    /**
     * The whole object travels as a Serializable extra, so every field must be serializable too;
     * all four here are Strings.
     */
    private String vehicleId;
    private String vehicleName;
    private String familyName;
    private String remark;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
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

/*
 * Holds the name of one vehicle that a part fits, null until it is set.
 */
package com.caldevex.bean.epc;

/**
 * 零件适配车型（vehicleList 的一项）。
 */
public class AdaptaionCarBeann {
    private String vehicleName;

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }
}

/*
 * Holds a brand code, part group id and vehicle id, each starting as an empty string rather than
 * null.
 */
package com.caldevex.bean.epc;

public class PartEntity {
    /**
     * These defaults apply only at construction; a setter given null stores null, so readers
     * cannot assume non-null.
     */
    private String brandCode = "";
    private String partGroupId = "";
    private String vehicleId = "";

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getPartGroupId() {
        return partGroupId;
    }

    public void setPartGroupId(String partGroupId) {
        this.partGroupId = partGroupId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}

/*
 * Serializable holder for one part row that links a part to its standard part, its part group and
 * a vehicle. All thirteen fields are Strings that start null; getters return them as stored and
 * setters overwrite them without checks.
 */
package com.caldevex.bean.epc;

import java.io.Serializable;

/**
 * Java serialization can write and restore an instance because every field is a String, which is
 * itself serializable. No serialVersionUID is declared, so the runtime derives one from the class
 * shape, and adding or removing a field changes it.
 */
public class PartBean implements Serializable {
    private String oeId;
    private String oe;
    private String stdPartName;
    private String stdPartId;
    private String stdPartCode;
    private String partGroupId;
    private String partGroupName;
    /**
     * The count is text, so any arithmetic needs the caller to parse it and to cope with null or
     * non-numeric values.
     */
    private String partCount;
    private String remark;
    private String oePicNo;
    private String vehicleId;
    /**
     * Kept as the text received; nothing here parses or formats the date.
     */
    private String updateDate;
    private String oeName;

    public String getOeName() {
        return oeName;
    }

    public void setOeName(String oeName) {
        this.oeName = oeName;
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

    public String getStdPartName() {
        return stdPartName;
    }

    public void setStdPartName(String stdPartName) {
        this.stdPartName = stdPartName;
    }

    public String getStdPartId() {
        return stdPartId;
    }

    public void setStdPartId(String stdPartId) {
        this.stdPartId = stdPartId;
    }

    public String getStdPartCode() {
        return stdPartCode;
    }

    public void setStdPartCode(String stdPartCode) {
        this.stdPartCode = stdPartCode;
    }

    public String getPartGroupId() {
        return partGroupId;
    }

    public void setPartGroupId(String partGroupId) {
        this.partGroupId = partGroupId;
    }

    public String getPartGroupName() {
        return partGroupName;
    }

    public void setPartGroupName(String partGroupName) {
        this.partGroupName = partGroupName;
    }

    public String getPartCount() {
        return partCount;
    }

    public void setPartCount(String partCount) {
        this.partCount = partCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOePicNo() {
        return oePicNo;
    }

    public void setOePicNo(String oePicNo) {
        this.oePicNo = oePicNo;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}

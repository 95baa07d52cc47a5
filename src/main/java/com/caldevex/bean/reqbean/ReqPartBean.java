/*
 * Holds seven string fields with plain getters and setters and no logic. Implementing Serializable
 * lets the whole object travel as a single Intent extra.
 */
package com.caldevex.bean.reqbean;

import java.io.Serializable;

/**
 * 配件搜索条件，由搜索页作为 extra 传给列表页，列表页把各项放进请求。
 * 每项默认为空字符串，即不按该项筛选。
 */
public class ReqPartBean implements Serializable {
    /**
     * The fields are capitalized, so the lowercase setter parameters never shadow them and each
     * setter assigns without this. A setter given null replaces the empty default with null, so a
     * getter cannot be assumed to return non-null.
     */
    private String ComponentCode = "";
    private String ComponentName = "";
    private String Origin = "";
    private String Brand = "";
    private String VehicleMode = "";
    private String Location = "";
    private String Repository = "";

    public String getComponentCode() {
        return ComponentCode;
    }

    public void setComponentCode(String componentCode) {
        ComponentCode = componentCode;
    }

    public String getComponentName() {
        return ComponentName;
    }

    public void setComponentName(String componentName) {
        ComponentName = componentName;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getVehicleMode() {
        return VehicleMode;
    }

    public void setVehicleMode(String vehicleMode) {
        VehicleMode = vehicleMode;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getRepository() {
        return Repository;
    }

    public void setRepository(String repository) {
        Repository = repository;
    }
}

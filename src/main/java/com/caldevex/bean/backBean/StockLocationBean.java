/*
 * Holds one storage location name as its only field, null until it is set.
 */
package com.caldevex.bean.backBean;

/**
 * 仓位（BackListBean.MobileLocationsGroup 的一项）。
 */
public class StockLocationBean {

    private String Location;

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }
}

/*
 * Carries one int tab type; the 0 initialiser is always replaced by the only constructor.
 */
package com.caldevex.bean.eventbean;

public class EventNoShopBean {
    int intTabType = 0;
    public EventNoShopBean(int intTabType) {
        this.intTabType = intTabType;
    }

    public int getIntTabType() {
        return intTabType;
    }

    public void setIntTabType(int intTabType) {
        this.intTabType = intTabType;
    }
}

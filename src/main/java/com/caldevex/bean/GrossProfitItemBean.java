/*
 * Pairs an int colour id with three strings for a name, a money value and a date. The only
 * constructor takes all four in that order, and each setter can replace one of them afterwards.
 */
package com.caldevex.bean;

public class GrossProfitItemBean {
    /**
     * A plain int; the bean does not say whether it holds a resource id or a packed colour.
     */
    private int colorId;
    private String gpName;
    private String gpMoney;
    private String gpDate;

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public String getGpName() {
        return gpName;
    }

    public void setGpName(String gpName) {
        this.gpName = gpName;
    }

    public String getGpMoney() {
        return gpMoney;
    }

    public void setGpMoney(String gpMoney) {
        this.gpMoney = gpMoney;
    }

    public String getGpDate() {
        return gpDate;
    }

    public void setGpDate(String gpDate) {
        this.gpDate = gpDate;
    }

    public GrossProfitItemBean(int colorId, String gpName, String gpMoney, String gpDate) {
        this.colorId = colorId;
        this.gpName = gpName;
        this.gpMoney = gpMoney;
        this.gpDate = gpDate;
    }
}

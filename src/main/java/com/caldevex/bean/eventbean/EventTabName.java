/*
 * Carries a tab position, a display name and an order type.
 */
package com.caldevex.bean.eventbean;

public class EventTabName {
    private int tabPos; //tab位置
    private String strName; //显示的名字
    private int orderType; //type类型

    public int getTabPos() {
        return tabPos;
    }

    public void setTabPos(int tabPos) {
        this.tabPos = tabPos;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Leaves orderType at the int default 0, so a reader cannot tell it apart from an explicit 0
     * passed to the other constructor.
     */
    public EventTabName(int tabPos, String strName) {
        this.tabPos = tabPos;
        this.strName = strName;
    }

    /**
     * Takes orderType before tabPos; both are int, so swapping them still compiles and silently
     * mixes them up.
     */
    public EventTabName(int orderType, int tabPos, String strName) {
        this.orderType = orderType;
        this.tabPos = tabPos;
        this.strName = strName;
    }
}

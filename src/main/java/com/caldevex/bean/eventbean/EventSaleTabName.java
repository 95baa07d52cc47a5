package com.caldevex.bean.eventbean;

/**
 * Carries the tab titles of an order list page (one string, items separated by "|") together with
 * the four type codes that tell the receiving page apart from its siblings.
 */
public class EventSaleTabName {
    /**
     * Receivers compare all four codes to decide whether the titles are meant for them.
     */
    private int type1;
    private int type2;
    private int type3;
    private int type4;
    /**
     * String.split takes a regex, so receivers must split on "\\|"; an unescaped "|" splits
     * between every character.
     */
    private String strName; //显示的名字

    /**
     * Arguments are type1, type2, type3, type4, strName.
     */
    public EventSaleTabName(int type1, int type2, int type3, int type4, String strName) {
        this.type1 = type1;
        this.type2 = type2;
        this.type3 = type3;
        this.type4 = type4;
        this.strName = strName;
    }

    public int getType1() {
        return type1;
    }

    public void setType1(int type1) {
        this.type1 = type1;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public int getType3() {
        return type3;
    }

    public void setType3(int type3) {
        this.type3 = type3;
    }

    public int getType4() {
        return type4;
    }

    public void setType4(int type4) {
        this.type4 = type4;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }
}

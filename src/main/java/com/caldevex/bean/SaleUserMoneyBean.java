/*
 * Pairs the int iRgb with a user string and a money string; the money stays text and nothing here
 * parses it. The only constructor sets all three values.
 */
package com.caldevex.bean;

public class SaleUserMoneyBean {
    private int iRgb;
    private String strUser;
    private String strMoney;

    public int getiRgb() {
        return iRgb;
    }

    public void setiRgb(int iRgb) {
        this.iRgb = iRgb;
    }

    public String getStrUser() {
        return strUser;
    }

    public void setStrUser(String strUser) {
        this.strUser = strUser;
    }

    public String getStrMoney() {
        return strMoney;
    }

    public void setStrMoney(String strMoney) {
        this.strMoney = strMoney;
    }

    public SaleUserMoneyBean(int iRgb, String strUser, String strMoney) {
        this.iRgb = iRgb;
        this.strUser = strUser;
        this.strMoney = strMoney;
    }
}

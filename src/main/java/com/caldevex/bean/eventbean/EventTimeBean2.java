/*
 * Has the same fields, constructor and accessors as EventTimeBean but is a separate type, so an
 * instance of one cannot be assigned or cast to the other.
 */
package com.caldevex.bean.eventbean;

public class EventTimeBean2 {
    private int type1;
    private int type2;
    private String strTime;

    private int type3;
    /**
     * The only constructor overwrites this 0, so it never shows in a built object.
     */
    private int sendType = 0;

    /**
     * Takes the send type, first type, second type, time string and third type in that order; the
     * int arguments can be swapped without any compile error.
     */
    public EventTimeBean2(int sendType, int type1, int type2, String strTime, int type3) {
        this.sendType = sendType;
        this.type1 = type1;
        this.type2 = type2;
        this.strTime = strTime;
        this.type3 = type3;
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

    public String getStrTime() {
        return strTime;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public int getType3() {
        return type3;
    }

    public void setType3(int type3) {
        this.type3 = type3;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }
}

/*
 * Carries a send type, three int type codes and a time string, all set together by the single
 * constructor and changeable afterwards through setters.
 */
package com.caldevex.bean.eventbean;

public class EventTimeBean {
    private int type1;
    private int type2;
    private String strTime;

    private int type3;
    /**
     * The 0 initialiser never survives, because the only constructor overwrites it.
     */
    private int sendType = 0;

    /**
     * Argument order differs from field order: sendType comes first, and type3 comes last after
     * the time string, so callers must follow this order.
     */
    public EventTimeBean(int sendType, int type1, int type2, String strTime, int type3) {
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

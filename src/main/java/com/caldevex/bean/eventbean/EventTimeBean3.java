package com.caldevex.bean.eventbean;

/**
 * Like EventTimeBean2, plus an isReq flag (1 = receivers act on it) and a fourth type code (the
 * page index of the sending tab strip).
 */
public class EventTimeBean3 {
    private int type1;
    private int type2;
    private String strTime;

    private int type3;
    private int type4;
    /**
     * The initializer 0 never survives construction, because the only constructor assigns sendType
     * from its first argument.
     */
    private int sendType = 0;
    private int isReq;

    /**
     * The seven arguments are sendType, isReq, type1, type2, type3, type4, strTime.
     */
    public EventTimeBean3(int sendType, int isReq, int type1, int type2, int type3, int type4, String strTime) {
        // Every argument is stored as given, with no range check. strTime may be null and is kept
        // as is.
        this.sendType = sendType;
        this.isReq = isReq;
        this.type1 = type1;
        this.type2 = type2;
        this.type3 = type3;
        this.type4 = type4;
        this.strTime = strTime;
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

    public int getType4() {
        return type4;
    }

    public void setType4(int type4) {
        this.type4 = type4;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getIsReq() {
        return isReq;
    }

    public void setIsReq(int isReq) {
        this.isReq = isReq;
    }
}

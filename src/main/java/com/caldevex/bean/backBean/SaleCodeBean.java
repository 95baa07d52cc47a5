/*
 * Holds a status code, a request id and a serial number with no initializers, so a fresh instance
 * reads 0 and two nulls. Like SaleDetailedBean, it does not implement Serializable.
 */
package com.caldevex.bean.backBean;

public class SaleCodeBean {

    private int Code;
    private String RequestID;
    private String SerialNo;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String RequestID) {
        this.RequestID = RequestID;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = SerialNo;
    }
}

/*
 * Carries shipping details for an order: logistics company and number, an image URL, address,
 * contact name and phone, send time, a send flag and a pickup name. Each field is read and written
 * only through its matching getter and setter, which add no checks.
 */
package com.caldevex.bean.order;

public class OrderShippingInforBean {
    /**
     * Every field starts at 0 or an empty string, so a freshly built bean reports empty shipping
     * data rather than null.
     */
    private int Code=0;
    private String RequestID="";
    private String Codes="";
    private String LogisticsName="";
    private String LogisNo="";
    /**
     * Only the string is held here; nothing in this class fetches or checks the address it names.
     */
    private String JpgUrl="";
    private String Address="";
    private String Contractor="";
    private String Telephone="";
    private String SendTime="";
    /**
     * An int flag rather than a boolean, defaulting to 0; the meaning of each value is decided
     * outside this class.
     */
    private int IsSend=0;
    private String PickUpper="";

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String requestID) {
        RequestID = requestID;
    }

    public String getCodes() {
        return Codes;
    }

    public void setCodes(String codes) {
        Codes = codes;
    }

    public String getLogisticsName() {
        return LogisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        LogisticsName = logisticsName;
    }

    public String getLogisNo() {
        return LogisNo;
    }

    public void setLogisNo(String logisNo) {
        LogisNo = logisNo;
    }

    public String getJpgUrl() {
        return JpgUrl;
    }

    public void setJpgUrl(String jpgUrl) {
        JpgUrl = jpgUrl;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getContractor() {
        return Contractor;
    }

    public void setContractor(String contractor) {
        Contractor = contractor;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public int getIsSend() {
        return IsSend;
    }

    public void setIsSend(int isSend) {
        IsSend = isSend;
    }

    public String getPickUpper() {
        return PickUpper;
    }

    public void setPickUpper(String pickUpper) {
        PickUpper = pickUpper;
    }
}

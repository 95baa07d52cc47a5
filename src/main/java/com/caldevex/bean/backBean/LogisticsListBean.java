/*
 * Holds the editable fields of one logistics record as eleven strings and two int flags, and
 * renders them as a brace-delimited text line through toString. Every string starts as an empty
 * string and the flags start at 1 and 0, so a fresh instance returns no null from a getter until a
 * setter is given null. The class is Serializable, and all its field types are strings or ints, so
 * an instance can be written whole by default Java serialization.
 */
package com.caldevex.bean.backBean;

import java.io.Serializable;

public class LogisticsListBean implements Serializable {

    /**
     * OriLogistic :
     * Logistic :
     * Province :
     * City :
     * County :
     * Address :
     * Homepage :
     * Contractor :
     * Telephone :
     * Mobile :
     * Memo :
     * Status : 1
     * isAdd : 0
     */

    private String OriLogistic = "";
    private String Logistic = "";
    private String Province = "";
    private String City = "";
    private String County = "";
    private String Address = "";
    private String Homepage = "";
    private String Contractor = "";
    private String Telephone = "";
    private String Mobile = "";
    private String Memo = "";
    /**
     * Status and isAdd are the only non-string fields. Their starting values of 1 and 0 hold until
     * setStatus or setIsAdd is called, and any int is accepted with no range check.
     */
    private int Status = 1;
    private int isAdd = 0;

    public String getOriLogistic() {
        return OriLogistic;
    }

    /**
     * Assigns without this because the parameter differs from the field in case, so the bare
     * capitalized name already refers to the field.
     */
    public void setOriLogistic(String oriLogistic) {
        OriLogistic = oriLogistic;
    }

    public String getLogistic() {
        return Logistic;
    }

    public void setLogistic(String Logistic) {
        this.Logistic = Logistic;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String County) {
        this.County = County;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getHomepage() {
        return Homepage;
    }

    public void setHomepage(String Homepage) {
        this.Homepage = Homepage;
    }

    public String getContractor() {
        return Contractor;
    }

    public void setContractor(String Contractor) {
        this.Contractor = Contractor;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order, wrapping the strings in single quotes and
        // leaving the two ints bare. A default instance yields {OriLogistic:'', Logistic:'', …
        // Memo:'', Status:1, isAdd:0}, and a string field set to null prints as null inside its
        // quotes.
        return "{" +
                "OriLogistic:'" + OriLogistic + '\'' +
                ", Logistic:'" + Logistic + '\'' +
                ", Province:'" + Province + '\'' +
                ", City:'" + City + '\'' +
                ", County:'" + County + '\'' +
                ", Address:'" + Address + '\'' +
                ", Homepage:'" + Homepage + '\'' +
                ", Contractor:'" + Contractor + '\'' +
                ", Telephone:'" + Telephone + '\'' +
                ", Mobile:'" + Mobile + '\'' +
                ", Memo:'" + Memo + '\'' +
                ", Status:" + Status +
                ", isAdd:" + isAdd +
                '}';
    }
}

/*
 * Holds a reply with an int Code and a RequestID, plus two cost prices, a time, and the current,
 * maximum and minimum sell price. All fields start at 0 or "", and they are read and written only
 * through plain accessors. The class does not implement Serializable.
 */
package com.caldevex.bean.backBean;

public class LatelySaleBean {

    /**
     * Code : 0
     * RequestID :
     * CostPrice : 0.0
     * FeeCostPrice : 0.0
     * OccurTime :
     * SellPrice : 0.0
     * MaxSellPrice : 0.0
     * MinSellPrice : 0.0
     */

    private int Code =0;
    private String RequestID ="";
    private float CostPrice=0;
    private float FeeCostPrice=0;
    private String OccurTime="";
    private float SellPrice=0;
    /**
     * MaxSellPrice and MinSellPrice are stored as given; nothing checks that MinSellPrice is no
     * more than SellPrice, or that SellPrice is no more than MaxSellPrice.
     */
    private float MaxSellPrice=0;
    private float MinSellPrice=0;

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setRequestID(String RequestID) {
        this.RequestID = RequestID;
    }

    public void setCostPrice(float CostPrice) {
        this.CostPrice = CostPrice;
    }

    public void setFeeCostPrice(float FeeCostPrice) {
        this.FeeCostPrice = FeeCostPrice;
    }

    /**
     * OccurTime is raw text with no date parsing, and it starts as "".
     */
    public void setOccurTime(String OccurTime) {
        this.OccurTime = OccurTime;
    }

    public void setSellPrice(float SellPrice) {
        this.SellPrice = SellPrice;
    }

    public void setMaxSellPrice(float MaxSellPrice) {
        this.MaxSellPrice = MaxSellPrice;
    }

    public void setMinSellPrice(float MinSellPrice) {
        this.MinSellPrice = MinSellPrice;
    }

    public int getCode() {
        return Code;
    }

    public String getRequestID() {
        return RequestID;
    }

    public float getCostPrice() {
        return CostPrice;
    }

    public float getFeeCostPrice() {
        return FeeCostPrice;
    }

    public String getOccurTime() {
        return OccurTime;
    }

    public float getSellPrice() {
        return SellPrice;
    }

    public float getMaxSellPrice() {
        return MaxSellPrice;
    }

    public float getMinSellPrice() {
        return MinSellPrice;
    }
}

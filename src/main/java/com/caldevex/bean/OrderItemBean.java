/*
 * Holds one pick-list line with the fields listed in the sample above: the voucher, the Supplier,
 * Address and contact fields, fetch and payment types, the part with its unit, origin, brand,
 * vehicle fit, warehouse and location, the quantity and prices, the picker and the pick status.
 * Every field is a String that starts empty, so absent keys read as "" and numbers such as
 * Quantity 50 or SellPrice 10 must be parsed before use. There are no JSONField annotations, so
 * keys bind through the getter and setter names.
 */
package com.caldevex.bean;

public class OrderItemBean {

    /**
     * OccurTime : 2018-04-16 00:01:00          //单据发生时间
     * VoucherCode : XSPF201804160001           //单据编号
     * InventoryId : 61@@@                      //分批id或零件id
     * Supplier :                               //客户名称
     * Address :                                //客户地址
     * Contractor :                        //联系人
     * Telephone :                         //电话号码
     * Mobile :                             //移动终端
     * FetchType : 1                       //提货类型
     * PayType : 4                         //结算方式
     * ComponentCode :                    //零件code
     * ComponentName :                     //零件名称
     * Unit : 条                         //零件单位
     * Origin :                        //零件产地
     * Brand :                         //零件品牌
     * VehicleMode :                    //适用车型
     * Repository :                      //仓库
     * Location :                       //库位
     * Quantity : 50                 //零件数量
     * CostPrice :                   //零件进价
     * SellPrice : 10               //零件价格
     * OrderPicker :               //拣货员
     * PickStatus: 分配拣货单，NULL //拣货状态
     */

    private String OccurTime = "";
    private String VoucherCode = "";
    /**
     * The sample value 61@@@ contains non-digits, so InventoryId has to be handled as text and not
     * parsed as a number.
     */
    private String InventoryId = "";
    private String Supplier = "";
    private String Address = "";
    private String Contractor = "";
    /**
     * Telephone and Mobile are separate fields, and the sample leaves both empty, so either one
     * may be "" on its own.
     */
    private String Telephone = "";
    private String Mobile = "";
    /**
     * FetchType and PayType hold codes as text (sample values 1 and 4), so comparisons must use
     * String.equals and not ==.
     */
    private String FetchType = "";
    private String PayType = "";
    private String ComponentCode = "";
    private String ComponentName = "";
    /**
     * Unit holds display text, such as the sample's 条, and not a code.
     */
    private String Unit = "";
    private String Origin = "";
    private String Brand = "";
    private String VehicleMode = "";
    private String Repository = "";
    private String Location = "";
    /**
     * Quantity, CostPrice and SellPrice are text. An empty CostPrice, as in the sample, makes
     * Integer or Double parsing throw NumberFormatException, so check for "" first.
     */
    private String Quantity = "";
    private String CostPrice = "";
    private String SellPrice = "";
    private String OrderPicker = "";
    /**
     * The sample notes that PickStatus can be NULL, and a null from the reply overwrites this
     * empty default. The other sample shows free text here instead of a numeric code, so the set
     * of values is not fixed.
     */
    private String PickStatus = "";

    /**
     * Getters return the stored string as it is and setters accept null, so passing null to a
     * setter replaces the empty-string default.
     */
    public String getOccurTime() {
        return OccurTime;
    }

    public void setOccurTime(String OccurTime) {
        this.OccurTime = OccurTime;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String VoucherCode) {
        this.VoucherCode = VoucherCode;
    }

    public String getInventoryId() {
        return InventoryId;
    }

    public void setInventoryId(String InventoryId) {
        this.InventoryId = InventoryId;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String Supplier) {
        this.Supplier = Supplier;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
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

    public String getFetchType() {
        return FetchType;
    }

    public void setFetchType(String FetchType) {
        this.FetchType = FetchType;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public String getComponentCode() {
        return ComponentCode;
    }

    public void setComponentCode(String ComponentCode) {
        this.ComponentCode = ComponentCode;
    }

    public String getComponentName() {
        return ComponentName;
    }

    public void setComponentName(String ComponentName) {
        this.ComponentName = ComponentName;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String Origin) {
        this.Origin = Origin;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public String getVehicleMode() {
        return VehicleMode;
    }

    public void setVehicleMode(String VehicleMode) {
        this.VehicleMode = VehicleMode;
    }

    public String getRepository() {
        return Repository;
    }

    public void setRepository(String Repository) {
        this.Repository = Repository;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String Quantity) {
        this.Quantity = Quantity;
    }

    public String getCostPrice() {
        return CostPrice;
    }

    public void setCostPrice(String CostPrice) {
        this.CostPrice = CostPrice;
    }

    public String getSellPrice() {
        return SellPrice;
    }

    public void setSellPrice(String SellPrice) {
        this.SellPrice = SellPrice;
    }

    public String getOrderPicker() {
        return OrderPicker;
    }

    public void setOrderPicker(String OrderPicker) {
        this.OrderPicker = OrderPicker;
    }

    public String getPickStatus() {
        return PickStatus;
    }

    public void setPickStatus(String pickStatus) {
        PickStatus = pickStatus;
    }
}

/*
 * Describes one goods line in a new sale: part identity and attributes, quantity, four float
 * prices, repository and location, supplier, voucher code and several order-handling text fields.
 * Every field except InventoryId has an explicit default of empty text, zero or, for ComponentId,
 * the string "0"; InventoryId still starts at 0 as an int field. Most getters carry a @JSONField
 * name with the capitalized key, but the getters for jsonView, UnionPrice and ComponentId have
 * none, so those three keys follow the library's default naming from the getter. Setters store
 * values as given with no checks.
 */
package com.caldevex.bean.reqbean;

import com.alibaba.fastjson.annotation.JSONField;

public class ReqNewSaleGoodsBean {

    private String Brand = "";
    private String ComponentCode = "";
    private String ComponentName = "";
    /**
     * A String defaulting to the text "0", while InventoryId is a numeric int, so the two
     * identifiers are set and compared in different forms.
     */
    private String ComponentId = "0";
    private float CostPrice = 0f;
    private int InventoryId;
    /**
     * A String flag rather than a boolean, defaulting to empty.
     */
    private String IsUrgent="";
    private String Location = "";
    private String Memo="";
    private String Operator="";
    private String Origin="";
    /**
     * CostPrice, PrintPrice, SellPrice and UnionPrice are separate floats; no price is computed
     * from another here.
     */
    private float PrintPrice = 0f;
    private int Quantity = 0;
    private String Repository="";
    private float SellPrice = 0f;
    private String Supplier="";
    private String Unit="";
    private String VehicleBrand="";
    private String VehicleMode = "";
    private String VoucherCode="";
    private String ReceiptType="";
    private String PayType="";
    private String FetchType="";
    private String OrderPicker="";
    /**
     * Numeric status, unlike the text fields around it; defaults to 0.
     */
    private int PickStatus = 0;

    /**
     * Lower-case field with an unannotated getter, so its key comes out in a different form from
     * the capitalized ones.
     */
    private int jsonView = 0;
    private float UnionPrice = 0f;

    public float getUnionPrice() {
        return UnionPrice;
    }

    public void setUnionPrice(float unionPrice) {
        UnionPrice = unionPrice;
    }

    public int getJsonView() {
        return jsonView;
    }

    public void setJsonView(int jsonView) {
        this.jsonView = jsonView;
    }

    @JSONField(name = "Brand")
    public String getBrand() {
        return Brand;
    }

    /**
     * The parameter shares the field's name, so this.Brand is needed; without it the parameter
     * would be assigned to itself and the field would stay empty.
     */
    public void setBrand(String Brand) {
        this.Brand = Brand;
    }
    @JSONField(name = "ComponentCode")
    public String getComponentCode() {
        return ComponentCode;
    }

    public void setComponentCode(String ComponentCode) {
        this.ComponentCode = ComponentCode;
    }

    @JSONField(name = "ComponentName")
    public String getComponentName() {
        return ComponentName;
    }

    public void setComponentName(String ComponentName) {
        this.ComponentName = ComponentName;
    }

    @JSONField(name = "CostPrice")
    public float getCostPrice() {
        return CostPrice;
    }

    public void setCostPrice(float CostPrice) {
        this.CostPrice = CostPrice;
    }

    @JSONField(name = "InventoryId")
    public int getInventoryId() {
        return InventoryId;
    }

    /**
     * Takes an int, so an InventoryId held as a long elsewhere must be narrowed before it is set
     * here.
     */
    public void setInventoryId(int InventoryId) {
        this.InventoryId = InventoryId;
    }

    @JSONField(name = "IsUrgent")
    public String getIsUrgent() {
        return IsUrgent;
    }

    public void setIsUrgent(String IsUrgent) {
        this.IsUrgent = IsUrgent;
    }

    @JSONField(name = "Location")
    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    @JSONField(name = "Memo")
    public String getMemo() {
        return Memo;
    }

    /**
     * Memo defaults to empty text, so reading it before any set yields an empty string rather than
     * null.
     */
    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    @JSONField(name = "Operator")
    public String getOperator() {
        return Operator;
    }

    public void setOperator(String Operator) {
        this.Operator = Operator;
    }

    @JSONField(name = "Origin")
    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String Origin) {
        this.Origin = Origin;
    }

    @JSONField(name = "PrintPrice")
    public float getPrintPrice() {
        return PrintPrice;
    }

    public void setPrintPrice(float PrintPrice) {
        this.PrintPrice = PrintPrice;
    }

    /**
     * Whole units only; defaults to 0.
     */
    @JSONField(name = "Quantity")
    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }

    @JSONField(name = "Repository")
    public String getRepository() {
        return Repository;
    }

    public void setRepository(String Repository) {
        this.Repository = Repository;
    }

    @JSONField(name = "SellPrice")
    public float getSellPrice() {
        return SellPrice;
    }

    public void setSellPrice(float SellPrice) {
        this.SellPrice = SellPrice;
    }

    @JSONField(name = "Supplier")
    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String Supplier) {
        this.Supplier = Supplier;
    }

    @JSONField(name = "Unit")
    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    @JSONField(name = "VehicleBrand")
    public String getVehicleBrand() {
        return VehicleBrand;
    }

    public void setVehicleBrand(String VehicleBrand) {
        this.VehicleBrand = VehicleBrand;
    }

    @JSONField(name = "VehicleMode")
    public String getVehicleMode() {
        return VehicleMode;
    }

    public void setVehicleMode(String VehicleMode) {
        this.VehicleMode = VehicleMode;
    }

    @JSONField(name = "VoucherCode")
    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String VoucherCode) {
        this.VoucherCode = VoucherCode;
    }

    @JSONField(name = "ReceiptType")
    public String getReceiptType() {
        return ReceiptType;
    }

    /**
     * Lower-case parameter name, so the bare field name already refers to the field and no this is
     * required.
     */
    public void setReceiptType(String receiptType) {
        ReceiptType = receiptType;
    }

    @JSONField(name = "PayType")
    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    @JSONField(name = "FetchType")
    public String getFetchType() {
        return FetchType;
    }

    public void setFetchType(String fetchType) {
        FetchType = fetchType;
    }

    @JSONField(name = "OrderPicker")
    public String getOrderPicker() {
        return OrderPicker;
    }

    public void setOrderPicker(String orderPicker) {
        OrderPicker = orderPicker;
    }

    @JSONField(name = "PickStatus")
    public int getPickStatus() {
        return PickStatus;
    }

    public void setPickStatus(int pickStatus) {
        PickStatus = pickStatus;
    }

    public String getComponentId() {
        return ComponentId;
    }

    public void setComponentId(String componentId) {
        ComponentId = componentId;
    }
}

/*
 * Describes one goods line of an order as a flat serializable record: identity codes, names,
 * vehicle fit, supplier, quantities, five prices plus a print price, current and original
 * location, and counters of issued and verified amounts. Besides the fields that mirror the sample
 * keys above, it carries three client-side values, inputNum, dictNum and isCk, which have no key
 * in that sample and are touched only through their own accessors. Every accessor is a plain read
 * or write, and no method derives one field from another, so callers must keep the quantities
 * consistent.
 */
package com.caldevex.bean.backBean;

import java.io.Serializable;

/**
 * 根据订单号获取订单的商品信息结果的BEAN
 * 一个订单内的商品可能有多个
 */
public class InventoriesGroupBean implements Serializable {

    /**
     * Store :
     * IsUrgent : False
     * InventoryId : 0
     * ComponentId : 0
     * VoucherCode :
     * ExchangeCode :
     * ComponentCode :
     * ComponentName :
     * Brand :
     * Unit :
     * Origin :
     * VehicleBrand :
     * VehicleMode :
     * WarrantyPeriod : 0
     * Supplier :
     * Operator :
     * Quantity : 0
     * OriQuantity :
     * DynamicQty : 0
     * CostPrice : 0.0
     * FeeCostPrice : 0.0
     * SellPrice : 0.0
     * WholesalePrice : 0.0
     * UnionPrice : 0.0
     * PutinTime :
     * Repository :
     * Location :
     * Memo :
     * Locked :
     * PutinDays (零售入库)
     PrintPrice (打印价格)
     OriRepository、OriLocation（原始仓库、原始库位）
     TransferQty（已下发数量）
     VerifyQty（已核数量）
     */
    private String Store="";
    /**
     * CompanyName has no key in the sample above and starts as "".
     */
    private String CompanyName="";//公司名称
    /**
     * Urgency is text, not a boolean, so callers compare strings; "False" here differs from the ""
     * default in H5PartBean.DataEntity.
     */
    private String IsUrgent="False";
    private int InventoryId=0;
    /**
     * ComponentId is a String that starts as "0"; parsing it gives 0 on a fresh instance, while an
     * empty value would throw NumberFormatException.
     */
    private String ComponentId="0";
    private String VoucherCode="";
    private String ExchangeCode="";
    private String ComponentCode="";
    private String ComponentName="";
    private String Brand="";
    private String Unit="";
    private String Origin="";
    private String VehicleBrand="";
    private String VehicleMode="";
    private int WarrantyPeriod =0;//保修期
    private String Supplier="";
    private String Operator="";
    /**
     * Quantity, DynamicQty, TransferQty and VerifyQty are independent ints; setting Quantity to
     * 10, for example, leaves the other three unchanged.
     */
    private int Quantity=0;//原单数

    ///自定义参数
    private int inputNum=0;
    /**
     * inputNum and dictNum start at 0, and no other method in this class reads or changes them.
     */
    private int dictNum=0;

    /**
     * OriQuantity stays a String although Quantity is an int, so the two cannot be compared
     * without parsing.
     */
    private String OriQuantity="";
    private int DynamicQty=0;//零售已出库
    private float CostPrice=0;
    private float FeeCostPrice=0;
    private float SellPrice=0;
    private float WholesalePrice=0;
    private float UnionPrice=0;
    private String PutinTime="";
    private String Repository="";
    private String Location="";
    private String Memo="";
    private String Locked="";//占货
    /**
     * PrintPrice is separate from SellPrice; setting one does not update the other.
     */
    private float PrintPrice =0;//打印价格
    /**
     * PutinDays is an int here but a String in H5PartBean.DataEntity, so values copied across need
     * conversion.
     */
    private int PutinDays=0;//零售入库数

    private int TransferQty =0;//已下发
    private String OriRepository ="";//原仓库
    private String OriLocation="";//原库位
    /**
     * Starts at 98976 instead of 0, so a bean built without a call to setVerifyQty reports 98976,
     * and callers that want a different starting value must set it.
     */
    private int VerifyQty =98976;//已核数
    /**
     * Kept as an int, so any value is accepted; this class gives no meaning to values other than
     * what callers store.
     */
    private int isCk=0;//是否勾选

    /**
     * Returns the stored value as is, which is 98976 on an instance where setVerifyQty was never
     * called.
     */
    public int getVerifyQty() {
        return VerifyQty;
    }

    public void setVerifyQty(int verifyQty) {
        VerifyQty = verifyQty;
    }

    public int getTransferQty() {
        return TransferQty;
    }

    public void setTransferQty(int transferQty) {
        TransferQty = transferQty;
    }

    public String getOriRepository() {
        return OriRepository;
    }

    public void setOriRepository(String oriRepository) {
        OriRepository = oriRepository;
    }

    public String getOriLocation() {
        return OriLocation;
    }

    public void setOriLocation(String oriLocation) {
        OriLocation = oriLocation;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    /**
     * The int PutinDays accessors sit among the extra fields but work the same as the others: a
     * plain read and write.
     */
    public int getPutinDays() {
        return PutinDays;
    }

    public void setPutinDays(int putinDays) {
        PutinDays = putinDays;
    }

    public void setStore(String Store) {
        this.Store = Store;
    }

    public void setIsUrgent(String IsUrgent) {
        this.IsUrgent = IsUrgent;
    }

    public void setInventoryId(int InventoryId) {
        this.InventoryId = InventoryId;
    }

    public void setComponentId(String ComponentId) {
        this.ComponentId = ComponentId;
    }

    public void setVoucherCode(String VoucherCode) {
        this.VoucherCode = VoucherCode;
    }

    public void setExchangeCode(String ExchangeCode) {
        this.ExchangeCode = ExchangeCode;
    }

    public void setComponentCode(String ComponentCode) {
        this.ComponentCode = ComponentCode;
    }

    public void setComponentName(String ComponentName) {
        this.ComponentName = ComponentName;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public void setOrigin(String Origin) {
        this.Origin = Origin;
    }

    public void setVehicleBrand(String VehicleBrand) {
        this.VehicleBrand = VehicleBrand;
    }

    public void setVehicleMode(String VehicleMode) {
        this.VehicleMode = VehicleMode;
    }

    public void setWarrantyPeriod(int WarrantyPeriod) {
        this.WarrantyPeriod = WarrantyPeriod;
    }

    public void setSupplier(String Supplier) {
        this.Supplier = Supplier;
    }

    public void setOperator(String Operator) {
        this.Operator = Operator;
    }

    /**
     * Overwrites the quantity without touching DynamicQty, TransferQty or VerifyQty.
     */
    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }

    public void setOriQuantity(String OriQuantity) {
        this.OriQuantity = OriQuantity;
    }

    public void setDynamicQty(int DynamicQty) {
        this.DynamicQty = DynamicQty;
    }

    public void setCostPrice(float CostPrice) {
        this.CostPrice = CostPrice;
    }

    public void setFeeCostPrice(float FeeCostPrice) {
        this.FeeCostPrice = FeeCostPrice;
    }

    public void setSellPrice(float SellPrice) {
        this.SellPrice = SellPrice;
    }

    public void setWholesalePrice(float WholesalePrice) {
        this.WholesalePrice = WholesalePrice;
    }

    public void setUnionPrice(float UnionPrice) {
        this.UnionPrice = UnionPrice;
    }

    public void setPutinTime(String PutinTime) {
        this.PutinTime = PutinTime;
    }

    public void setRepository(String Repository) {
        this.Repository = Repository;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setLocked(String Locked) {
        this.Locked = Locked;
    }

    public String getStore() {
        return Store;
    }

    public String getIsUrgent() {
        return IsUrgent;
    }

    public int getInventoryId() {
        return InventoryId;
    }

    public String getComponentId() {
        return ComponentId;
    }

    public String getVoucherCode() {
        return VoucherCode;
    }

    public String getExchangeCode() {
        return ExchangeCode;
    }

    public String getComponentCode() {
        return ComponentCode;
    }

    public String getComponentName() {
        return ComponentName;
    }

    public String getBrand() {
        return Brand;
    }

    public String getUnit() {
        return Unit;
    }

    public String getOrigin() {
        return Origin;
    }

    public String getVehicleBrand() {
        return VehicleBrand;
    }

    public String getVehicleMode() {
        return VehicleMode;
    }

    public int getWarrantyPeriod() {
        return WarrantyPeriod;
    }

    public String getSupplier() {
        return Supplier;
    }

    public String getOperator() {
        return Operator;
    }

    public String getOriQuantity() {
        return OriQuantity;
    }

    public int getDynamicQty() {
        return DynamicQty;
    }

    public int getQuantity() {
        return Quantity;
    }

    public float getCostPrice() {
        return CostPrice;
    }

    public float getFeeCostPrice() {
        return FeeCostPrice;
    }

    public float getSellPrice() {
        return SellPrice;
    }

    public float getWholesalePrice() {
        return WholesalePrice;
    }

    public float getUnionPrice() {
        return UnionPrice;
    }

    public String getPutinTime() {
        return PutinTime;
    }

    public String getRepository() {
        return Repository;
    }

    public String getLocation() {
        return Location;
    }

    public String getMemo() {
        return Memo;
    }

    public String getLocked() {
        return Locked;
    }

    public float getPrintPrice() {
        return PrintPrice;
    }

    public void setPrintPrice(float printPrice) {
        PrintPrice = printPrice;
    }

    public int getInputNum() {
        return inputNum;
    }

    public void setInputNum(int inputNum) {
        this.inputNum = inputNum;
    }

    public int getDictNum() {
        return dictNum;
    }

    public void setDictNum(int dictNum) {
        this.dictNum = dictNum;
    }

    /**
     * Returns whatever int was last stored by setIsCk, or 0 on a fresh instance.
     */
    public int getIsCk(){
        return isCk;
    }

    public void setIsCk(int isCk) {
        this.isCk = isCk;
    }
}

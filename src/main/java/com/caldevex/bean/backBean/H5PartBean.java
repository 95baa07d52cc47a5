/*
 * Holds a message made of an int type code and one nested DataEntity record for a stock item:
 * store, codes, names, brand, vehicle fit, supplier, operator, quantities, five prices, put-in
 * time, repository, location, memo and lock text. Both levels are plain getter and setter holders
 * with no logic. Both implement Serializable, and every DataEntity field is a String or a
 * primitive, so a filled instance can go through Java serialization as a whole. Inside DataEntity
 * the field names copy the keys of the sample JSON above letter for letter, including the leading
 * capital.
 */
package com.caldevex.bean.backBean;

import java.io.Serializable;

public class H5PartBean implements Serializable{

    /**
     * data : {"Store":"","IsUrgent":"","InventoryId":0,"ComponentId":"","VoucherCode":"","ExchangeCode":"","ComponentCode":"","ComponentName":"","Brand":"","Unit":"","Origin":"","VehicleBrand":"","VehicleMode":"","Supplier":"","Operator":"","Quantity":0,"OriQuantity":"","DynamicQty":"","CostPrice":0,"FeeCostPrice":0,"SellPrice":0,"WholesalePrice":0,"UnionPrice":0,"PutinTime":"","Repository":"","Location":"","Memo":"","Locked":"","PutinDays":""}
     */

    private int type;
    /**
     * Has no initializer, so getData returns null until setData is called, and callers must check
     * it before reading any nested field.
     */
    private DataEntity data;

    /**
     * type starts at 0 until this is called, and nothing here limits which ints it accepts.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Being static, it is created with new H5PartBean.DataEntity() without an outer H5PartBean and
     * keeps no reference to one, so it can also be passed around on its own.
     */
    public static class DataEntity implements Serializable{
        /**
         * Store :
         * IsUrgent :
         * InventoryId : 0
         * ComponentId :
         * VoucherCode :
         * ExchangeCode :
         * ComponentCode :
         * ComponentName :
         * Brand :
         * Unit :
         * Origin :
         * VehicleBrand :
         * VehicleMode :
         * Supplier :
         * Operator :
         * Quantity : 0
         * OriQuantity :
         * DynamicQty :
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
         * PutinDays :
         */

        private String Store="";
        /**
         * Every String field starts as "" rather than null, so a fresh record reads as empty text;
         * a setter can still store null, and nothing here blocks that.
         */
        private String IsUrgent="";
        /**
         * InventoryId is an int here, while InventoryDetaListBean keeps the same key as a String,
         * so copying between them needs a conversion.
         */
        private int InventoryId=0;
        private String ComponentId="";
        private String VoucherCode="";
        private String ExchangeCode="";
        private String ComponentCode="";
        private String ComponentName="";
        private String Brand="";
        private String Unit="";
        private String Origin="";
        private String VehicleBrand="";
        private String VehicleMode="";
        private String Supplier="";
        private String Operator="";
        /**
         * Quantity is an int, but OriQuantity and DynamicQty just below are Strings, so a numeric
         * value in those two arrives as text and callers must parse it, for example "5" with
         * Integer.parseInt to get 5.
         */
        private int Quantity=0;
        private String OriQuantity="";
        private String DynamicQty="";
        /**
         * The five prices are float and start at 0, so each stores the nearest float to the value
         * passed in, with about seven significant digits kept.
         */
        private float CostPrice=0;
        private float FeeCostPrice=0;
        private float SellPrice=0;
        private float WholesalePrice=0;
        private float UnionPrice=0;
        /**
         * PutinTime is kept as raw text; no date parsing or format check happens in this class.
         */
        private String PutinTime="";
        private String Repository="";
        private String Location="";
        private String Memo="";
        private String Locked="";
        /**
         * PutinDays is a String here, while InventoriesGroupBean keeps a field of the same name as
         * an int, so moving a value between them needs parsing.
         */
        private String PutinDays="";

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

        public void setSupplier(String Supplier) {
            this.Supplier = Supplier;
        }

        public void setOperator(String Operator) {
            this.Operator = Operator;
        }

        public void setOriQuantity(String OriQuantity) {
            this.OriQuantity = OriQuantity;
        }

        public void setDynamicQty(String DynamicQty) {
            this.DynamicQty = DynamicQty;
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

        public void setPutinDays(String PutinDays) {
            this.PutinDays = PutinDays;
        }

        public String getStore() {
            return Store;
        }

        /**
         * IsUrgent defaults to "" here but to "False" in InventoriesGroupBean, so a check for
         * "False" does not match a fresh DataEntity.
         */
        public String getIsUrgent() {
            return IsUrgent;
        }

        public int getInventoryId() {
            return InventoryId;
        }

        /**
         * ComponentId defaults to "" here but to "0" in InventoriesGroupBean, so code that tests
         * one default does not match the other.
         */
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

        public String getSupplier() {
            return Supplier;
        }

        public String getOperator() {
            return Operator;
        }

        public String getOriQuantity() {
            return OriQuantity;
        }

        public String getDynamicQty() {
            return DynamicQty;
        }

        public int getQuantity() {
            return Quantity;
        }

        /**
         * The parameter is lower case, so the bare name Quantity on the left already means the
         * field and no this. is needed; the same holds for the price setters below.
         */
        public void setQuantity(int quantity) {
            Quantity = quantity;
        }

        public float getCostPrice() {
            return CostPrice;
        }

        public void setCostPrice(float costPrice) {
            CostPrice = costPrice;
        }

        public float getFeeCostPrice() {
            return FeeCostPrice;
        }

        public void setFeeCostPrice(float feeCostPrice) {
            FeeCostPrice = feeCostPrice;
        }

        public float getSellPrice() {
            return SellPrice;
        }

        public void setSellPrice(float sellPrice) {
            SellPrice = sellPrice;
        }

        public float getWholesalePrice() {
            return WholesalePrice;
        }

        public void setWholesalePrice(float wholesalePrice) {
            WholesalePrice = wholesalePrice;
        }

        public float getUnionPrice() {
            return UnionPrice;
        }

        public void setUnionPrice(float unionPrice) {
            UnionPrice = unionPrice;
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

        /**
         * Locked is free text; this class does not read it as a boolean or check its value.
         */
        public String getLocked() {
            return Locked;
        }

        public String getPutinDays() {
            return PutinDays;
        }
    }
}

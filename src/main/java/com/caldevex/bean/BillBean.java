/*
 * Carries one parts-handling record for a voucher: Code comes back from the server, RequestID goes
 * up, and the voucher, inventory, component and pick status travel both ways. All six values are
 * Strings, Code and PickStatus included, so status checks compare text such as "1".
 */
package com.caldevex.bean;

import com.alibaba.fastjson.annotation.JSONField;

/*
* 缺件处理（单）
* */
public class BillBean {
    /*仅用于返回值*/
    private String Code;//状态代码：1调用成功；-1失败
    /*仅用于上传值*/
    private String RequestID;//请求唯一标识

    /*上传值和返回值*/
    private String VoucherCode;//当前客户所有单据
    private String InventoryId;//  当前客户商品零件id
    private String ComponentCode;//当前客户零件代码
    private String PickStatus;//拣货状态//  1：拣货齐套  2：拣货缺件

    /**
     * Each getter's JSONField name equals its field name, so fastjson uses the capitalised keys
     * and not names derived from the getter names.
     */
    @JSONField(name = "Code")
    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    @JSONField(name = "RequestID")
    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String requestID) {
        RequestID = requestID;
    }

    @JSONField(name = "VoucherCode")
    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }

    @JSONField(name = "InventoryId")
    public String getInventoryId() {
        return InventoryId;
    }

    public void setInventoryId(String inventoryId) {
        InventoryId = inventoryId;
    }

    @JSONField(name = "ComponentCode")
    public String getComponentCode() {
        return ComponentCode;
    }

    public void setComponentCode(String componentCode) {
        ComponentCode = componentCode;
    }

    @JSONField(name = "PickStatus")
    public String getPickStatus() {
        return PickStatus;
    }

    public void setPickStatus(String pickStatus) {
        PickStatus = pickStatus;
    }
}

package com.caldevex.bean.reqbean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Request for one sale voucher (70203 detail, 70209 audit), placed under "Message" by ReqBaseBean.
 * Every getter pins its capitalized JSON key.
 */
public class ReqSaleDetailedBean {
    private int Code;
    private String VoucherCode;

    public ReqSaleDetailedBean(int code, String voucherCode) {
        Code = code;
        VoucherCode = voucherCode;
    }

    /**
     * Without the explicit name, fastjson derives the lowercase key "code" from the getter, so the
     * request would lose its capitalized key.
     */
    @JSONField(name = "Code")
    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    @JSONField(name = "VoucherCode")
    public String getVoucherCode() {
        return VoucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        VoucherCode = voucherCode;
    }
}

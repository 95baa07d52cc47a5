package com.caldevex;

/**
 * Json Value 的统一管理值
 * */
public class JsonValueKey {

    /** 销售发货单明细 */
    public static final String DELIVERY_VOUCHER_DETAILS = "MobileDeliveryVoucherDetails"; //销售发货单

    /**
     * 盘点
     * */
    public static final String VERIFICATIONLISTS = "MobileVerificationLists";               // 盘点单明细
    /**
     * 调货 （盘盈盘亏）
     * */
    public static final String TRANSFERLISTS = "MobileTransferLists";                        // 盘盈盘亏单明细
}

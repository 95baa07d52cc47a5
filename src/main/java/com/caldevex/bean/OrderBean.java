package com.caldevex.bean;

import com.caldevex.bean.backBean.SaleSaveBackBean;

import java.util.List;

/*获取待拣货订单*/
public class OrderBean {

    /**
     * The whole response is nested under "Message", as in CQDBackBean.
     */
    private MessageEntity Message;

    public MessageEntity getMessage() {
        return Message;
    }

    public void setMessage(MessageEntity Message) {
        this.Message = Message;
    }

    /**
     * Carries every group of the picking and delivery home screen in one payload. Any group the
     * server omits stays null, so check lists before iterating.
     */
    public static class MessageEntity {
        /**
         * Code : 1//状态代码：1成功；-1失败
         * RequestID : ded5f2e3-a813-464b-a276-8c09b0b563de
         * TotalCount:查询条数
         * MobilePickUrgentVouchersGroup ：//加急单
         *      OccurTime : 2018-04-16 00:01:00   //单据发生时间
         VoucherCode : XSPF201804160001           //单据编号
         InventoryId : 61@@@                       //分批id或零件id
         Supplier :                                //客户名称
         Address :                                 //客户地址
         Contractor :                        //联系人
         Telephone :                         //电话号码
         Mobile :                            //移动终端
         FetchType : 1                        //提货类型
         PayType : 4                          //结算方式
         ComponentCode :                     //零件code
         ComponentName :                     //零件名称
         Unit : 条                            //零件单位
         Origin :                            //零件产地
         Brand :                             //零件品牌
         VehicleMode :                        //适用车型
         Repository :                         //仓库
         Location :                          //库位
         Quantity : 50                        //零件数量
         CostPrice :                         //零件进价
         SellPrice : 10                      //零件价格
         OrderPicker :                       //拣货员
         PickStatus ://拣货状态，NULL：未拣货； 1:拣货齐套;· 2:拣货缺件;
         * MobileDeliveryVouchersGroup ://待发货
                OccurTime : 2018-04-13 17:14:00          //发生日期
                VoucherCode : XSCK201804130006           //单据代码
                Sales :                                  //销售(员)
                Operator :                               //操作(员)空
                Customer :                               //客户(会员)
                PayType : 4                              //结算方式 记账
                ReceiptType : 0                          //出厂(货)类型 不开单
                FetchType : 0                            //提货类型 送货
                Quantity : 1                             //零件种数
                Amount : 2740                            //总金额
                PrintAmt :                               //打印金额  空
                PrintTimes : 0                           //打印次数
                Audited : 未审核                          //是否审核
                Auditor :                                 //审核者 空
                Introducer :                              //介绍人  空
                Memo :                                    //备注      空
         * MobileDeliveryVouchersStatisticsGroup:0    //当日已发货总数
         * MobilePickDeliveryVouchersGroup ://拣货待发货
                OccurTime : 2018-04-15 15:40:00         //发生时间
                VoucherCode : XSCK201804150005                 //单据编号
                InventoryId :                                   //分布id或零件id
                Supplier :                                     //客户名称
                Address :                                      //客户地址
                Contractor :                                   //联系人
                Telephone :                                     //电话
                Mobile :                                       //移动终端
                FetchType : 0                                   //提货类型
                PayType : 1                                 //结算方式
                ComponentCode : 1                              //零件代码
                ComponentName :                                //零件名称
                Unit : 个                                      //零件单位
                Origin :                                       //零件产地
                Brand :                                        //零件品牌
                VehicleMode :                                 //适用车型
                Repository :                                    //仓库
                Location :                                    //库位
                Quantity : 1                                 //零件数量
                CostPrice : 3.0                                //零件进价
                SellPrice : 2                                //零件价格
                OrderPicker :                              //拣货员
                PickStatus : 分配拣货单,                     //拣货状态
         MobileDeliverySummarizingGroup://当日已销售总金额
         * Amount:0                     //销售额
         * ChargeAmt:0                   //开票额
         * CollectionAmt:0               //已收款总额
         * CashAmt:0                     //现金收款
         * PrintAmt:0                       //当日已打印总金额
         */

        private int Code;
        private String RequestID;
        /**
         * TotalCount is the number of query results, sent as a string.
         */
        private String TotalCount;
        /**
         * Urgent and picked-awaiting-delivery vouchers share OrderItemBean, whose PickStatus may
         * be null (unpicked), 1 (picked complete), 2 (picked with missing parts) or text.
         */
        private List<OrderItemBean> MobilePickUrgentVouchersGroup;
        private List<DateChartItemBean> MobileDeliveryVouchersGroup;
        /**
         * The sample gives this group as a single number, the day's shipped total, yet it is
         * declared as a list, so that form will not bind as a list.
         */
        private List<DateChartItemBean> MobileDeliveryVouchersStatisticsGroup;
        /**
         * The day's sales summary arrives as a list of SaleSaveBackBean, while the flat totals
         * below are stored as separate fields.
         */
        private List<SaleSaveBackBean> MobileDeliverySummarizingGroup;
        /**
         * The totals are strings defaulting to "0", so they stay "0" when absent and must be
         * parsed before any arithmetic.
         */
        private String Amount = "0";
        private String ChargeAmt = "0";
        private String CollectionAmt = "0";
        private String CashAmt = "0";
        /**
         * PrintAmt is the day's total printed amount.
         */
        private String PrintAmt = "0";
        private List<OrderItemBean> MobilePickDeliveryVouchersGroup;

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public String getRequestID() {
            return RequestID;
        }

        public void setRequestID(String RequestID) {
            this.RequestID = RequestID;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(String totalCount) {
            TotalCount = totalCount;
        }

        public List<OrderItemBean> getMobilePickUrgentVouchersGroup() {
            return MobilePickUrgentVouchersGroup;
        }

        public void setMobilePickUrgentVouchersGroup(List<OrderItemBean> MobilePickUrgentVouchersGroup) {
            this.MobilePickUrgentVouchersGroup = MobilePickUrgentVouchersGroup;
        }

        public List<DateChartItemBean> getMobileDeliveryVouchersGroup() {
            return MobileDeliveryVouchersGroup;
        }

        public void setMobileDeliveryVouchersGroup(List<DateChartItemBean> MobileDeliveryVouchersGroup) {
            this.MobileDeliveryVouchersGroup = MobileDeliveryVouchersGroup;
        }

        public List<DateChartItemBean> getMobileDeliveryVouchersStatisticsGroup() {
            return MobileDeliveryVouchersStatisticsGroup;
        }

        public void setMobileDeliveryVouchersStatisticsGroup(List<DateChartItemBean> MobileDeliveryVouchersStatisticsGroup) {
            this.MobileDeliveryVouchersStatisticsGroup = MobileDeliveryVouchersStatisticsGroup;
        }

        public List<SaleSaveBackBean> getMobileDeliverySummarizingGroup() {
            return MobileDeliverySummarizingGroup;
        }

        public void setMobileDeliverySummarizingGroup(List<SaleSaveBackBean> MobileDeliverySummarizingGroup) {
            this.MobileDeliverySummarizingGroup = MobileDeliverySummarizingGroup;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getChargeAmt() {
            return ChargeAmt;
        }

        public void setChargeAmt(String chargeAmt) {
            ChargeAmt = chargeAmt;
        }

        public String getCollectionAmt() {
            return CollectionAmt;
        }

        public void setCollectionAmt(String collectionAmt) {
            CollectionAmt = collectionAmt;
        }

        public String getCashAmt() {
            return CashAmt;
        }

        public void setCashAmt(String cashAmt) {
            CashAmt = cashAmt;
        }

        public String getPrintAmt() {
            return PrintAmt;
        }

        public void setPrintAmt(String printAmt) {
            PrintAmt = printAmt;
        }

        public List<OrderItemBean> getMobilePickDeliveryVouchersGroup() {
            return MobilePickDeliveryVouchersGroup;
        }

        public void setMobilePickDeliveryVouchersGroup(List<OrderItemBean> mobilePickDeliveryVouchersGroup) {
            MobilePickDeliveryVouchersGroup = mobilePickDeliveryVouchersGroup;
        }
    }
}

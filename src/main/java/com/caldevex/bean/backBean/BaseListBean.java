/*
 * Wraps a response in one nested MessageEntity that carries a status Code, a RequestID, paging and
 * count Strings, and sixteen typed lists covering inventories, transfers, deliveries, customers,
 * logistics, financial records and vouchers. MessageEntity is not generic, and its scalar fields
 * start at 0 or the empty string while every list starts null. Several lists share an element
 * type: three hold InventoriesGroupBean and two hold FinancialsGroup. So the field name, not the
 * type, tells which part of the response a list belongs to. Callers go through getMessage(), which
 * is null until setMessage runs.
 */
package com.caldevex.bean.backBean;

import java.util.List;

/**
 * 功能：主数据返回的数据
 */

public class BaseListBean {

    /**
     * Null until setMessage is called, and getMessage() does not create one, so callers must check
     * for null before reading any field.
     */
    private MessageEntity Message;

    public MessageEntity getMessage() {
        return Message;
    }

    public void setMessage(MessageEntity Message) {
        this.Message = Message;
    }

    /**
     * A static nested class, so it can be built and filled without an outer BaseListBean instance.
     */
    public static class MessageEntity {
        /**
         * Code starts at 0 and the five String fields at the empty string, so calling string
         * methods on them works even before any setter runs.
         */
        private int Code = 0;
        private String RequestID = "";
        private String Page = "";
        private String TotalCount = "";
        /**
         * ElseTotalCount and Audited sit beside TotalCount as separate text values, and nothing
         * here relates or sums them.
         */
        private String ElseTotalCount = "";
        private String Audited = "";
        /**
         * Each list starts null, not empty, so a group whose setter was never called yields null
         * from its getter. Check before iterating.
         */
        private List<SumInventoriesBean> MobileSumInventoriesGroup;
        private List<TransferWareBean> MobileTransferVouchersGroup;
        /**
         * MobileVerificationVouchersGroup holds InventoryBean and MobileDeliveryVouchersGroup
         * holds SaleSaveBackBean, so element type names differ from list names. Go by the declared
         * type when reading items.
         */
        private List<InventoryBean> MobileVerificationVouchersGroup;
        private List<SaleSaveBackBean> MobileDeliveryVouchersGroup;
        private List<CustomerListBean> MobileCustomerSupplierListGroup;
        private List<LogisticsListBean> MobileLogisticsListGroup;
        /**
         * MobileFinancialsBillGroup and MobileFinancialARAPsGroup both hold FinancialsGroup
         * elements, while the detail and collect lists use their own bean types.
         */
        private List<FinancialsGroup> MobileFinancialsBillGroup;
        private List<FinanceDetaListBean> MobileFinancialDetailsGroup;
        private List<FinanceSumListBean> MobileFinancialDetailsCollectGroup;
        /**
         * MobileInventoriesGroup, MobileUnionInventoriesGroup and MobileUpdatedInventoriesGroup
         * all hold InventoriesGroupBean. Code filling one must pick the right setter, because the
         * type alone will not catch a mix-up.
         */
        private List<InventoriesGroupBean> MobileInventoriesGroup;
        private List<InventoriesGroupBean> MobileUnionInventoriesGroup;
        private List<ReceiveVouchersGroupBean> MobileReceiveVouchersGroup;
        private List<FinancialsGroup> MobileFinancialARAPsGroup;
        private List<FinanceARAPListBean> MobileFinancialARAPDetailsGroup;
        private List<PayMentOrderBean> MobilePayVouchersGroup;
        private List<InventoriesGroupBean> MobileUpdatedInventoriesGroup;

        public String getElseTotalCount() {
            return ElseTotalCount;
        }

        public void setElseTotalCount(String elseTotalCount) {
            ElseTotalCount = elseTotalCount;
        }

        public String getAudited() {
            return Audited;
        }

        public void setAudited(String audited) {
            Audited = audited;
        }

        /**
         * Code is a primitive int, so a message whose code was never set cannot be told apart from
         * one explicitly set to 0.
         */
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

        public String getPage() {
            return Page;
        }

        public void setPage(String Page) {
            this.Page = Page;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public List<InventoriesGroupBean> getMobileInventoriesGroup() {
            return MobileInventoriesGroup;
        }

        /**
         * This and every other list setter store the caller's list reference as is, with no copy,
         * so later edits to that list show through the getter.
         */
        public void setMobileInventoriesGroup(List<InventoriesGroupBean> mobileInventoriesGroup) {
            MobileInventoriesGroup = mobileInventoriesGroup;
        }

        public List<InventoriesGroupBean> getMobileUnionInventoriesGroup() {
            return MobileUnionInventoriesGroup;
        }

        public void setMobileUnionInventoriesGroup(List<InventoriesGroupBean> mobileUnionInventoriesGroup) {
            MobileUnionInventoriesGroup = mobileUnionInventoriesGroup;
        }

        public List<SumInventoriesBean> getMobileSumInventoriesGroup() {
            return MobileSumInventoriesGroup;
        }

        public void setMobileSumInventoriesGroup(List<SumInventoriesBean> mobileSumInventoriesGroup) {
            MobileSumInventoriesGroup = mobileSumInventoriesGroup;
        }

        public List<TransferWareBean> getMobileTransferVouchersGroup() {
            return MobileTransferVouchersGroup;
        }

        public void setMobileTransferVouchersGroup(List<TransferWareBean> mobileTransferVouchersGroup) {
            MobileTransferVouchersGroup = mobileTransferVouchersGroup;
        }

        public List<InventoryBean> getMobileVerificationVouchersGroup() {
            return MobileVerificationVouchersGroup;
        }

        public void setMobileVerificationVouchersGroup(List<InventoryBean> mobileVerificationVouchersGroup) {
            MobileVerificationVouchersGroup = mobileVerificationVouchersGroup;
        }

        public List<SaleSaveBackBean> getMobileDeliveryVouchersGroup() {
            return MobileDeliveryVouchersGroup;
        }

        public void setMobileDeliveryVouchersGroup(List<SaleSaveBackBean> mobileDeliveryVouchersGroup) {
            MobileDeliveryVouchersGroup = mobileDeliveryVouchersGroup;
        }

        public List<CustomerListBean> getMobileCustomerSupplierListGroup() {
            return MobileCustomerSupplierListGroup;
        }

        public void setMobileCustomerSupplierListGroup(List<CustomerListBean> mobileCustomerSupplierListGroup) {
            MobileCustomerSupplierListGroup = mobileCustomerSupplierListGroup;
        }

        public List<LogisticsListBean> getMobileLogisticsListGroup() {
            return MobileLogisticsListGroup;
        }

        public void setMobileLogisticsListGroup(List<LogisticsListBean> mobileLogisticsListGroup) {
            MobileLogisticsListGroup = mobileLogisticsListGroup;
        }

        public List<FinancialsGroup> getMobileFinancialsBillGroup() {
            return MobileFinancialsBillGroup;
        }

        public void setMobileFinancialsBillGroup(List<FinancialsGroup> mobileFinancialsBillGroup) {
            MobileFinancialsBillGroup = mobileFinancialsBillGroup;
        }

        public List<FinanceSumListBean> getMobileFinancialDetailsCollectGroup() {
            return MobileFinancialDetailsCollectGroup;
        }

        public void setMobileFinancialDetailsCollectGroup(List<FinanceSumListBean> mobileFinancialDetailsCollectGroup) {
            MobileFinancialDetailsCollectGroup = mobileFinancialDetailsCollectGroup;
        }

        public List<FinanceDetaListBean> getMobileFinancialDetailsGroup() {
            return MobileFinancialDetailsGroup;
        }

        public void setMobileFinancialDetailsGroup(List<FinanceDetaListBean> mobileFinancialDetailsGroup) {
            MobileFinancialDetailsGroup = mobileFinancialDetailsGroup;
        }

        public List<ReceiveVouchersGroupBean> getMobileReceiveVouchersGroup() {
            return MobileReceiveVouchersGroup;
        }

        public void setMobileReceiveVouchersGroup(List<ReceiveVouchersGroupBean> mobileReceiveVouchersGroup) {
            MobileReceiveVouchersGroup = mobileReceiveVouchersGroup;
        }

        public List<FinancialsGroup> getMobileFinancialARAPsGroup() {
            return MobileFinancialARAPsGroup;
        }

        public void setMobileFinancialARAPsGroup(List<FinancialsGroup> mobileFinancialARAPsGroup) {
            MobileFinancialARAPsGroup = mobileFinancialARAPsGroup;
        }

        public List<FinanceARAPListBean> getMobileFinancialARAPDetailsGroup() {
            return MobileFinancialARAPDetailsGroup;
        }

        public void setMobileFinancialARAPDetailsGroup(List<FinanceARAPListBean> mobileFinancialARAPDetailsGroup) {
            MobileFinancialARAPDetailsGroup = mobileFinancialARAPDetailsGroup;
        }

        public List<PayMentOrderBean> getMobilePayVouchersGroup() {
            return MobilePayVouchersGroup;
        }

        public void setMobilePayVouchersGroup(List<PayMentOrderBean> mobilePayVouchersGroup) {
            MobilePayVouchersGroup = mobilePayVouchersGroup;
        }

        public List<InventoriesGroupBean> getMobileUpdatedInventoriesGroup() {
            return MobileUpdatedInventoriesGroup;
        }

        public void setMobileUpdatedInventoriesGroup(List<InventoriesGroupBean> mobileUpdatedInventoriesGroup) {
            MobileUpdatedInventoriesGroup = mobileUpdatedInventoriesGroup;
        }
    }
}

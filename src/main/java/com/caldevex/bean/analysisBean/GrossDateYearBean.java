/*
 * Wraps one nested MessageEntity holding a response Code, a RequestID, totals, and two generic
 * lists, YearProfitGroupGroup and MonthProfitGroupGroup, both typed by the same parameter T.
 * Amount and CostAmt are doubles here and read as 0.0 when never set, while the other figures are
 * Strings. Callers reach every value through getMessage(), which is null until setMessage is
 * called.
 */
package com.caldevex.bean.analysisBean;

import java.util.List;

public class GrossDateYearBean {

    /**
     * Raw MessageEntity type, so the list getters reached through it return raw Lists and their
     * elements need a cast at the call site.
     */
    private MessageEntity Message;

    public MessageEntity getMessage() {
        return Message;
    }

    public void setMessage(MessageEntity Message) {
        this.Message = Message;
    }

    /**
     * One T covers both lists, so under a typed MessageEntity the year list and the month list
     * must share the same element type.
     */
    public static class MessageEntity<T> {

        private int Code;
        private String RequestID;
        private String Count_ProfitLv;
        /**
         * Unlike in DayDateBean, Amount and CostAmt are primitives here. They cannot be null, so a
         * value that was never set and a real 0.0 look the same.
         */
        private double Amount;
        private double CostAmt;
        private String GZAmount;
        private String Money;
        private String DSAmount;
        private String WXAmount;
        private String ZFBAmount;
        private String ZZAmount;
        /**
         * These four start as the empty string, whereas GZAmount through ZZAmount and
         * Count_ProfitLv start as null, so code reading these figures has to allow for both.
         */
        private String SKAmount = "";
        private String ZPAmount = "";
        private String HPAmount = "";
        private String HKAmount = "";
        private List<T> YearProfitGroupGroup;
        private List<T> MonthProfitGroupGroup;

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public String getRequestID() {
            return RequestID;
        }

        public String getCount_ProfitLv() {
            return Count_ProfitLv;
        }

        public void setCount_ProfitLv(String count_ProfitLv) {
            Count_ProfitLv = count_ProfitLv;
        }

        public void setRequestID(String RequestID) {
            this.RequestID = RequestID;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public double getCostAmt() {
            return CostAmt;
        }

        public void setCostAmt(double CostAmt) {
            this.CostAmt = CostAmt;
        }

        public String getGZAmount() {
            return GZAmount;
        }

        public void setGZAmount(String GZAmount) {
            this.GZAmount = GZAmount;
        }

        public String getMoney() {
            return Money;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public String getDSAmount() {
            return DSAmount;
        }

        public void setDSAmount(String DSAmount) {
            this.DSAmount = DSAmount;
        }

        public String getWXAmount() {
            return WXAmount;
        }

        public void setWXAmount(String WXAmount) {
            this.WXAmount = WXAmount;
        }

        public String getZFBAmount() {
            return ZFBAmount;
        }

        public void setZFBAmount(String ZFBAmount) {
            this.ZFBAmount = ZFBAmount;
        }

        public String getZZAmount() {
            return ZZAmount;
        }

        public void setZZAmount(String ZZAmount) {
            this.ZZAmount = ZZAmount;
        }

        public List<T> getYearProfitGroupGroup() {
            return YearProfitGroupGroup;
        }

        /**
         * Keeps the given list reference itself, as the month-list setter also does, so edits made
         * to the list afterwards show through the getters.
         */
        public void setYearProfitGroupGroup(List<T> yearProfitGroupGroup) {
            YearProfitGroupGroup = yearProfitGroupGroup;
        }

        public List<T> getMonthProfitGroupGroup() {
            return MonthProfitGroupGroup;
        }

        public void setMonthProfitGroupGroup(List<T> monthProfitGroupGroup) {
            MonthProfitGroupGroup = monthProfitGroupGroup;
        }

        public String getSKAmount() {
            return SKAmount;
        }

        public void setSKAmount(String SKAmount) {
            this.SKAmount = SKAmount;
        }

        public String getZPAmount() {
            return ZPAmount;
        }

        public void setZPAmount(String ZPAmount) {
            this.ZPAmount = ZPAmount;
        }

        public String getHPAmount() {
            return HPAmount;
        }

        public void setHPAmount(String HPAmount) {
            this.HPAmount = HPAmount;
        }


        public String getHKAmount() {
            return HKAmount;
        }

        public void setHKAmount(String HKAmount) {
            this.HKAmount = HKAmount;
        }
    }
}

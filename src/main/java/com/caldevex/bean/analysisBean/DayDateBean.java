/*
 * Holds a response whose payload sits in one nested MessageEntity. That payload has a numeric
 * Code, a RequestID, several amount figures kept as text, and a generic list named
 * MonthProfitGroupGroup whose element type T is chosen by whoever creates the MessageEntity. The
 * outer class only wraps that one object. Reading any figure means calling getMessage() first and
 * then the matching getter, and getMessage() returns null until setMessage has run.
 */
package com.caldevex.bean.analysisBean;

import java.util.List;

public class DayDateBean {

    /**
     * Declared with the raw MessageEntity type, so getMonthProfitGroupGroup() reached through
     * getMessage() yields a raw List whose elements the caller must cast.
     */
    private MessageEntity Message;

    public MessageEntity getMessage() {
        return Message;
    }

    public void setMessage(MessageEntity Message) {
        this.Message = Message;
    }

    /**
     * Only the list field uses the type parameter. The other fields start at Java defaults, so
     * Code is 0 and every String and the list are null until set.
     */
    public static class MessageEntity<T> {

        private int Code;
        private String RequestID;
        /**
         * Amount and CostAmt are Strings here, unlike the double fields of the same names in
         * GrossDateYearBean, so any arithmetic on them needs parsing first.
         */
        private String Amount;
        private String CostAmt;
        private String GZAmount;
        private String Money;
        private String DSAmount;
        private String WXAmount;
        private String ZFBAmount;
        private String ZZAmount;
        private List<T> MonthProfitGroupGroup;
        private String Count_ProfitLv;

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

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }


        public String getCostAmt() {
            return CostAmt;
        }

        public void setCostAmt(String CostAmt) {
            this.CostAmt = CostAmt;
        }

        public String getCount_ProfitLv() {
            return Count_ProfitLv;
        }

        public void setCount_ProfitLv(String Count_ProfitLv) {
            this.Count_ProfitLv = Count_ProfitLv;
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

        public List<T> getMonthProfitGroupGroup() {
            return MonthProfitGroupGroup;
        }

        /**
         * Stores the given list reference itself with no copy, so later changes to that list show
         * through the getter.
         */
        public void setMonthProfitGroupGroup(List<T> monthProfitGroupGroup) {
            MonthProfitGroupGroup = monthProfitGroupGroup;
        }
    }
}

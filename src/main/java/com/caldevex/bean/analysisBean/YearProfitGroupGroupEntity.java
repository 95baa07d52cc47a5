/*
 * Pairs a String monthNumber with a double monthProfit, preset to "" and 0.0, so an unset instance
 * reads as an empty label with zero profit.
 */
package com.caldevex.bean.analysisBean;

/**
 * 功能：月毛利
 */

public class YearProfitGroupGroupEntity {
    private String monthNumber = "";
    private double monthProfit = 0.00;

    public String getMonthNumber() {
        return monthNumber;
    }

    public void setMonthNumber(String monthNumber) {
        this.monthNumber = monthNumber;
    }

    public double getMonthProfit() {
        return monthProfit;
    }

    public void setMonthProfit(double monthProfit) {
        this.monthProfit = monthProfit;
    }
}

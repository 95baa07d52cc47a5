/*
 * Pairs a String dayNumber with a double dayProfit, preset to "" and 0.0, so a fresh instance can
 * be read before either setter runs.
 */
package com.caldevex.bean.analysisBean;

/**
 * 功能：每日利润
 */

public class MonthProfitGroupGroupEntity {
    private String dayNumber = "" ;
    private double dayProfit = 0.00 ;

    public String getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public double getDayProfit() {
        return dayProfit;
    }

    public void setDayProfit(double dayProfit) {
        this.dayProfit = dayProfit;
    }
}

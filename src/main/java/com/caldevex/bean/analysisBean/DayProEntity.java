/*
 * Pairs a String monthNumber with a double dayProfit, starting at "" and 0.0, so a fresh instance
 * can be read before any setter runs.
 */
package com.caldevex.bean.analysisBean;

/**
 * 功能：毛利良率表实体类
 */

public class DayProEntity {
    private String monthNumber = "";
    private double dayProfit = (double) 0;

    public String getMonthNumber() {
        return monthNumber;
    }

    public void setMonthNumber(String monthNumber) {
        this.monthNumber = monthNumber;
    }

    public double getDayProfit() {
        return dayProfit;
    }

    public void setDayProfit(double dayProfit) {
        this.dayProfit = dayProfit;
    }
}

package com.telbefen.utils;

public class ConstantValue {
    /**
     * USERNAME, PASSWORD and CODE each use their own key, so values stored under them are kept
     * separately.
     */
    public static String USERNAME = "userName";
    public static String PASSWORD = "password";
    public static String CODE = "code";
    /**
     * Period labels for day, week, month and year.
     */
    public static String STR_DAY = "日";
    public static String STR_WEEK = "周";
    public static String STR_MONTH = "月";
    public static String STR_YEAR = "年";

}

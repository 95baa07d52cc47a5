package com.telbefen.utils;

public class ConstantValue {
    /**
     * USERNAME, PASSWORD and CODE all use the same key, so values stored under them overwrite each
     * other.
     */
    public static String USERNAME = "userName";
    public static String PASSWORD = "userName";
    public static String CODE = "userName";
    /**
     * Period labels for day, week, month and year.
     */
    public static String STR_DAY = "日";
    public static String STR_WEEK = "周";
    public static String STR_MONTH = "月";
    public static String STR_YEAR = "年";

}

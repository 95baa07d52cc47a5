package com.telbefen.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Small string checks and splits used by the screens.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same test as isSpace: null, empty or whitespace only.
     */
    public static boolean isBlank(String s) {
        return isSpace(s);
    }

    /**
     * The whole number in s, or fallback when s is not one, e.g. "1.5" or "".
     */
    public static int toInt(String s, int fallback) {
        // Surrounding spaces also give fallback, and so does null, since parseInt throws
        // NumberFormatException for it.
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Splits a "|"-joined text, e.g. a tab title pair "未审核(2)|已审核(5)" or "name|account".
     */
    public static String[] onStrToArr(String str) {
        // The bar is escaped because split takes a regex. Trailing empty parts are dropped, so
        // "a|b|" gives two items.
        return str.split("\\|");
    }

    /**
     * Splits a list of relative image paths and puts the server prefix in front of each. The
     * shop saves them "|"-joined; its sample data joins them with commas, so both separate.
     */
    public static List<String> onStrToList(String prefix, String str) {
        List<String> list = new ArrayList<>();
        // Empty pieces from doubled or trailing separators are skipped, so "a.jpg||b.jpg," gives
        // two paths. The prefix is joined with no separator added.
        for (String path : str.split("[|,]")) {
            if (!path.isEmpty()) {
                list.add(prefix + path);
            }
        }
        return list;
    }
}

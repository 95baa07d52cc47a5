package com.telbefen.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Formatting of amounts and percentages, the permission list, screen size and dp conversion.
 */
public class JsonUtils {

    private JsonUtils() {
    }

    /**
     * An amount as text with two decimals and no grouping, e.g. 75 gives "75.00" and -40.5 gives
     * "-40.50", so the text can be parsed back with Float.parseFloat or new BigDecimal.
     */
    public static String getPrice(double price) {
        // Locale.US keeps the decimal point. Some default locales would write a comma that the
        // parsers reject.
        return String.format(Locale.US, "%.2f", price);
    }

    /**
     * The share of part in total as a whole percentage, rounded; 0 when the total is 0.
     */
    public static int getPercentage(double part, double total) {
        if (total == 0) {
            return 0;
        }
        // Math.round rounds halves up: 1 of 8 gives 12.5, which becomes 13. 1 of 3 gives 33.
        return (int) Math.round(part * 100 / total);
    }

    /**
     * Splits the comma-joined rights text from login (e.g. "100,101,400") into its codes.
     */
    public static List<String> getJurisdictionList(String rights) {
        List<String> list = new ArrayList<>();
        // A null rights text throws. Blank pieces are dropped, e.g. "100, ,101" gives [100, 101].
        for (String right : rights.split(",")) {
            if (!right.trim().isEmpty()) {
                list.add(right.trim());
            }
        }
        return list;
    }

    /**
     * True when the permission list holds the given right code.
     */
    public static boolean getContains(List<String> list, String right) {
        // Codes match only as exact strings, with no trimming or case folding.
        return list.contains(right);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel, e.g. 10 dp at density 1.5 gives
        // 15.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // These are the current display metrics, so the width and height swap with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The app's versionName, or "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}

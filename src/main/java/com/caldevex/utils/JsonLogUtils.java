/*
 * Writes error-level logs under the cqdLog tag, only while CQDValue.isDeBug is true.
 */
package com.caldevex.utils;

import android.util.Log;

import com.caldevex.CQDValue;

/**
 * e打印
 */
public class JsonLogUtils {

    /**
     * 打印Log e
     */
    public static void e(String strMsg) {
        if (CQDValue.isDeBug) {
            Log.e("cqdLog", strMsg);
        }
    }
}

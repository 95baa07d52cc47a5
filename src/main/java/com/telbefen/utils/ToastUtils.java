/*
 * Wraps Toast so that any caller holding a Context can show a short-duration message in one static
 * call.
 */
package com.telbefen.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

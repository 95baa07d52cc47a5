/*
 * Adds input filters to an EditText: the filter is appended to the view's current filter array, so
 * existing limits keep working.
 */
package com.caldevex.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框限制
 */
public class EdittextInputUtils {

    /**
     * 禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // source holds only the text being inserted, so a pasted "a b" becomes "ab".
                // Returning null keeps the insert unchanged.
                if (source.toString().contains(" ")) {
                    return source.toString().replace(" ", "");
                }
                return null;
            }
        };
        // 保留已有的过滤器（如 maxLength），在末尾加上空格过滤
        InputFilter[] oldFilters = editText.getFilters();
        // Each call adds one more filter, so calling it twice on one view applies the space filter
        // twice.
        InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
        newFilters[oldFilters.length] = filter;
        editText.setFilters(newFilters);
    }
}

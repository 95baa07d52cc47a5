/*
 * Maps chart axis positions to labels by truncating each value to an index into the given list,
 * and returns an empty string past the list's end.
 */
package com.telbefen.ui.common;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class StringAxisValueFormatter implements IAxisValueFormatter {
    private List<String> mStrs;

    public StringAxisValueFormatter(List<String> strs) {
        mStrs = strs;
    }

    @Override
    public String getFormattedValue(float v, AxisBase axisBase) {
        // With three labels, 2.7 becomes index 2, while 3.0 gives an empty string.
        return (int) v < mStrs.size() ? mStrs.get((int) v) : "";
    }

}

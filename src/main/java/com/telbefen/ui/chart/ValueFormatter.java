/*
 * Abstract hook that turns a chart value and its label into display text.
 */
package com.telbefen.ui.chart;

public abstract class ValueFormatter {
    public abstract String valueFormatter(float value, String lable);
}

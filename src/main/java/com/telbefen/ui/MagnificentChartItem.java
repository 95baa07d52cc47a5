package com.telbefen.ui;

/**
 * One slice of a MagnificentChart: a name, its value (out of the chart's maximum) and the colour
 * resource it is drawn in.
 */
public class MagnificentChartItem {

    /**
     * The fields are package-private and are read directly by MagnificentChart.
     */
    final String title;
    final int value;
    /**
     * This is a colour resource id, not a colour value.
     */
    final int colorRes;

    public MagnificentChartItem(String title, int value, int colorRes) {
        this.title = title;
        this.value = value;
        this.colorRes = colorRes;
    }
}

/*
 * Describes one chart data point, with a value, a label, flags for showing the label and the
 * value, and a list of child points of the same kind.
 */
package com.telbefen.ui.chart;

import java.util.ArrayList;

public interface ICharData {
    float getValue();

    boolean isShowLable();

    boolean isShowValue();

    String getLable();

    ArrayList<? extends ICharData> getChildDatas();
}

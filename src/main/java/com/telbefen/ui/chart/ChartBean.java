package com.telbefen.ui.chart;

import java.util.ArrayList;

/**
 * One chart entry: a value with its label, whether label and value are shown, and child entries.
 */
public class ChartBean implements ICharData {

    private float value;
    private String lable;
    /**
     * Both flags start true, and nothing in this class changes them.
     */
    private boolean showLable = true;
    private boolean showValue = true;
    private ArrayList<ChartBean> childDatas = new ArrayList<>();

    public ChartBean(float value, String lable) {
        this.value = value;
        this.lable = lable;
    }

    @Override
    public float getValue() {
        return value;
    }

    @Override
    public boolean isShowLable() {
        return showLable;
    }

    @Override
    public boolean isShowValue() {
        return showValue;
    }

    @Override
    public String getLable() {
        return lable;
    }

    @Override
    public ArrayList<ChartBean> getChildDatas() {
        // This returns the live list, never null. Adding to it changes this entry's children.
        return childDatas;
    }
}

/*
 * Draws a two-line chart through MPChartHelper from ten random points per line, with each line
 * named by its entry in titles. Both lines share the x labels "0" to "9", so each inner y list
 * holds as many values as xAxisValues. newInstance stores a type argument under "type".
 */
package com.caldevex.fragment.dataanalysis;

import android.os.Bundle;
import android.view.View;

import com.telbefen.utils.MPChartHelper;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.hj.R;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 分析模块  折线图
 * 可复用  支持二条折线
 *
 */
public class SalesAnalysisDateFragment extends BaseAdapterFragment{

    private LineChart mLineChart;

    private int[] arrColor;

    private List<String> xAxisValues;
    private List<List<Float>> yAxisValues;
    private List<String> titles;

    /**
     * Puts type into the fragment arguments under "type".
     */
    public static SalesAnalysisDateFragment newInstance(int type) {
        SalesAnalysisDateFragment tabFragment = new SalesAnalysisDateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }


    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_sales_analysis_date;
    }

    @Override
    public void initViews() {
        mLineChart = (LineChart) findView(R.id.gp_lin_chart);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();

        xAxisValues = new ArrayList<>();

        List<Float> yAxisValues1 = new ArrayList<>();
        List<Float> yAxisValues2 = new ArrayList<>();

        // Each pass adds one x label and one value per line. Math.random() * 20 + 20 falls in [20,
        // 40); for example, 0.5 gives 30.
        for (int i = 0; i < 10; i++) {
            xAxisValues.add(String.valueOf(i));
            yAxisValues1.add((float) (Math.random() * 20 + 20));
            yAxisValues2.add((float) (Math.random() * 20 + 20));
        }

        // The outer list holds one inner list per line, in the same order as the entries of
        // titles.
        yAxisValues = new ArrayList<>();
        yAxisValues.add(yAxisValues1);
        yAxisValues.add(yAxisValues2);

        titles = new ArrayList<>();
        titles.add("销售");
        titles.add("退货");

        MPChartHelper.setLinesChart(mLineChart, xAxisValues, yAxisValues, titles, false, null, 1);

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {

    }
}

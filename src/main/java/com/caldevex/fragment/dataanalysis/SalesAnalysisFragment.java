/*
 * Fills a line chart with randomly generated sample data: initData builds ten x-axis labels, three
 * series of ten floats each and one title per series, then hands them all to
 * MPChartHelper.setLinesChart in a single call.
 */
package com.caldevex.fragment.dataanalysis;

import android.view.View;

import com.telbefen.utils.MPChartHelper;
import com.caldevex.base.BaseFragment;
import com.caldevex.hj.R;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

public class SalesAnalysisFragment extends BaseFragment {
    private LineChart mLineChart;
    private List<String> xAxisValues;
    private List<List<Float>> yAxisValues;
    private List<String> titles;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_sales_analysis;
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
        // The loaded state is shown at once because no request is made; the data is built locally.
        mBaseLoadService.showSuccess();
        xAxisValues = new ArrayList<>();
        List<Float> yAxisValues1 = new ArrayList<>();
        List<Float> yAxisValues2 = new ArrayList<>();
        List<Float> yAxisValues3 = new ArrayList<>();
        // Each pass appends one label and one point to every series, so all four lists end with
        // ten entries. Math.random() lies in [0, 1), so series one falls in [20, 40), series two
        // in [40, 60) and series three in [60, 80), which keeps the lines apart.
        for (int i = 0; i < 10; i++) {//模拟数据
            xAxisValues.add(String.valueOf(i));
            yAxisValues1.add((float) (20 + Math.random() * 20));
            yAxisValues2.add((float) (40 + Math.random() * 20));
            yAxisValues3.add((float) (60 + Math.random() * 20));
        }
        // The series and the titles are added in the same order, one title for each series.
        yAxisValues = new ArrayList<>();
        yAxisValues.add(yAxisValues1);
        yAxisValues.add(yAxisValues2);
        yAxisValues.add(yAxisValues3);
        //折线名字集合
        titles = new ArrayList<>();
        titles.add("折线1");
        titles.add("折线2");
        titles.add("折线3");
        MPChartHelper.setLinesChart(mLineChart, xAxisValues, yAxisValues, titles, false, null, 1);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {

    }
}

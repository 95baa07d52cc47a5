package com.telbefen.utils;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.telbefen.ui.common.StringAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the bar and line charts: entry i has x = i and the i-th y value, and the x axis shows the
 * i-th label text. The index argument of the line charts is the screen's period type (0 day,
 * 1 week, 2 month, 3 year, 4 custom): the week and year views label every point, the others at
 * most six. The bar chart labels every bar.
 */
public class MPChartHelper {

    /**
     * Colours of the lines when setLinesChart gets no colours.
     */
    private static final int[] LINE_COLORS = {Color.rgb(0x2d, 0x8c, 0xf0), Color.rgb(0xf5, 0x6c, 0x6c),
            Color.rgb(0x67, 0xc2, 0x3a), Color.rgb(0xe6, 0xa2, 0x3c)};

    private MPChartHelper() {
    }

    /**
     * One bar series. barColor is a colour resource; unit is written after each left-axis value
     * (e.g. "W" for amounts in ten-thousands).
     */
    public static void setBarChart(BarChart barChart, List<String> xAxisValue, List<Float> yAxisValue,
                                   String title, float xAxisTextSize, int barColor, final String unit) {
        // Passing index 1 makes every bar get a label.
        setAxes(barChart, xAxisValue, 1);
        barChart.getXAxis().setTextSize(xAxisTextSize);
        barChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // "0.#" keeps at most one decimal and drops a trailing zero: 3.0 gives "3W" and
                // 2.46 gives "2.5W".
                return new DecimalFormat("0.#").format(value) + unit;
            }
        });
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < yAxisValue.size(); i++) {
            // x is the list index, so the axis formatter can map it back to the label at the same
            // index.
            entries.add(new BarEntry(i, yAxisValue.get(i)));
        }
        BarDataSet dataSet = new BarDataSet(entries, title);
        // barColor is a resource id resolved here, while line colours are plain colour values.
        dataSet.setColor(barChart.getResources().getColor(barColor));
        dataSet.setValueTextSize(10f);
        BarData data = new BarData(dataSet);
        // Bars take 0.6 of the 1.0 spacing between x values, which leaves a 0.4 gap.
        data.setBarWidth(0.6f);
        barChart.setData(data);
        barChart.invalidate();
    }

    public static void setLineChart(LineChart lineChart, List<String> xAxisValue, List<Float> yAxisValue,
                                    String title, boolean showSetValues) {
        // Index 0 is the day view, which shows at most six labels.
        setLineChart(lineChart, xAxisValue, yAxisValue, title, showSetValues, 0);
    }

    /**
     * One line; showSetValues draws the value at each point.
     */
    public static void setLineChart(LineChart lineChart, List<String> xAxisValue, List<Float> yAxisValue,
                                    String title, boolean showSetValues, int index) {
        List<List<Float>> values = new ArrayList<>();
        values.add(yAxisValue);
        List<String> titles = new ArrayList<>();
        titles.add(title);
        setLinesChart(lineChart, xAxisValue, values, titles, showSetValues, null, index);
    }

    /**
     * Several lines: series i is yAxisValues.get(i), named titles.get(i), drawn in lineColors[i]
     * (colour values; null takes the default colours).
     */
    public static void setLinesChart(LineChart lineChart, List<String> xAxisValue, List<List<Float>> yAxisValues,
                                     List<String> titles, boolean showSetValues, int[] lineColors, int index) {
        setAxes(lineChart, xAxisValue, index);
        int[] colors = lineColors == null ? LINE_COLORS : lineColors;
        List<ILineDataSet> dataSets = new ArrayList<>();
        // The number of series follows yAxisValues. titles needs at least as many entries, or get
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < yAxisValues.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            List<Float> yValues = yAxisValues.get(i);
            for (int j = 0; j < yValues.size(); j++) {
                entries.add(new Entry(j, yValues.get(j)));
            }
            LineDataSet dataSet = new LineDataSet(entries, titles.get(i));
            // Colours repeat when there are more series than colours. With the defaults, the fifth
            // series takes the first colour again.
            int color = colors[i % colors.length];
            dataSet.setColor(color);
            dataSet.setCircleColor(color);
            dataSet.setLineWidth(1.5f);
            dataSet.setCircleRadius(3f);
            dataSet.setDrawValues(showSetValues);
            dataSets.add(dataSet);
        }
        lineChart.setData(new LineData(dataSets));
        lineChart.invalidate();
    }

    private static void setAxes(BarLineChartBase<?> chart, List<String> xAxisValue, int index) {
        chart.getDescription().setEnabled(false);
        // Only the left y axis is drawn, and the chart description is hidden.
        chart.getAxisRight().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels off fractional x values between entries.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new StringAxisValueFormatter(xAxisValue));
        // Week and year views get one label per point. Every other index is capped at six labels,
        // so longer series leave some points unlabelled.
        if (index == 1 || index == 3) {
            xAxis.setLabelCount(xAxisValue.size());
        } else {
            xAxis.setLabelCount(Math.min(xAxisValue.size(), 6));
        }
    }
}

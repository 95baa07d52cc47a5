/*
 * Shows one period tab of the gross-profit screen: three totals, a line chart and a six-row list,
 * all filled from fixed or random sample values. The index passed through newInstance picks day,
 * week, month or year mode (0 to 3), and that mode decides the display format, the request format
 * and which picker columns appear. The calendar mCal is a shared cursor: initData sets it to now,
 * the back and forward arrows shift it by one period, and the picker moves it to the chosen date.
 * Each move recomputes beginTime and endTime as yyyyMMddHHmmss numbers that span the whole period.
 */
package com.caldevex.fragment.dataanalysis;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.telbefen.ui.CircularProgressBar;
import com.telbefen.utils.MPChartHelper;
import com.telbefen.utils.TimeUtils;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.GrossProfitItemBean;
import com.caldevex.hj.R;
import com.github.mikephil.charting.charts.LineChart;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Detail：毛利率分析首页日期Fargment
*/
public class GrossProfitDateFragment extends BaseAdapterFragment {
    /**
     * Tab mode read from the "type" argument: 0 day, 1 week, 2 month, 3 year; each switch below
     * handles only these values.
     */
    private int index = 0;
    private ImageView imgAdd, imgBack;
    private TextView textDate, saleText, costText, gpText, textLineOne, textLineTwo;
    private Button btnLineOne;
    private LineChart lineChart;
    /**
     * moneyList2 holds the bare amounts and moneyList holds each amount plus a newline and its
     * label, so onTextSpan can style just the label part.
     */
    private List<String> xAxisValues, moneyList = new ArrayList<>(), moneyList2 = new ArrayList<>();
    private List<Float> yAxisValues;
    private List<GrossProfitItemBean> gpList = new ArrayList<>();
    private CommonAdapter adapter;
    private ListView listView;
    private ScrollView scrollView;
    /**
     * span1 and span are built once in initViews and reused by every onTextSpan call.
     */
    private AbsoluteSizeSpan span1;
    private ForegroundColorSpan span;
    private SpannableString spanString1, sizeSpan;
    private String strTvTitle;

    private TimePickerView pvTime;
    private final String DAY = "日", MONTH = "月", YEAR = "年";
    private SimpleDateFormat format = null;
    private SimpleDateFormat reqFormat = null;
    private long beginTime, endTime;
    private String strDay = "", strMonth = "", strYear = "";
    /**
     * Visibility flags for the picker's year, month, day, hour, minute and second columns;
     * initTimePicker replaces the array per mode.
     */
    private boolean[] pvArr = new boolean[6];
    private boolean isCenterLabel = false;
    /**
     * Appended to a yyyyMMdd string, these give 14-digit start and end stamps, e.g. day digits +
     * "000000" for the first second and + "235959" for the last.
     */
    private String strBeginTime = "000000";
    private String strEndTime = "235959";
    /**
     * Cursor for the period on screen; the arrows, the picker's start date and getTime all read or
     * move this one instance.
     */
    private Calendar mCal = Calendar.getInstance();

    /**
     * Stores the mode under "type", which initViews reads back, so the fragment expects to be
     * built through this method.
     */
    public static GrossProfitDateFragment newInstance(int index) {
        GrossProfitDateFragment tabFragment = new GrossProfitDateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_pross_profit_date;
    }

    @Override
    public void initViews() {
        Bundle args = getArguments();
        // getArguments is used without a null check, so this relies on the Bundle that newInstance
        // sets.
        index = args.getInt("type");
        imgAdd = (ImageView) findView(R.id.date_top_img_forward);
        imgBack = (ImageView) findView(R.id.date_top_img_back);
        textDate = (TextView) findView(R.id.date_top_text_date);
        saleText = (TextView) findView(R.id.gp_sale_money_text);
        costText = (TextView) findView(R.id.gp_cost_money_text);
        gpText = (TextView) findView(R.id.gp_gp_money_text);
        lineChart = (LineChart) findView(R.id.gp_lin_chart);
        listView = (ListView) findView(R.id.gross_profit_listview);
        scrollView = (ScrollView) findView(R.id.gross_profit_scrollview);
        textLineOne = (TextView) findView(R.id.line_chart_text_one);
        textLineTwo = (TextView) findView(R.id.line_chart_text_two);
        btnLineOne = (Button) findView(R.id.line_chart_btn_two);
        initReqObj();
        textLineOne.setText("毛利");
        textLineTwo.setVisibility(View.GONE);
        btnLineOne.setVisibility(View.GONE);
        span = new ForegroundColorSpan(getResources().getColor(R.color.textGray));
        // Size 22 in pixels, since the int-only AbsoluteSizeSpan constructor is used, applied to
        // the label text of the totals.
        span1 = new AbsoluteSizeSpan(22);
        //初始化此处写死数据
        gpList.add(new GrossProfitItemBean(R.color.color1, getString(R.string.str_bill), "3000.00", "9.0%"));
        // Each row holds a color resource, a name, an amount and a percentage text; the adapter
        // shows the percentage through getGpDate.
        gpList.add(new GrossProfitItemBean(R.color.color2, getString(R.string.str_cash), "3000.00", "1.0%"));
        gpList.add(new GrossProfitItemBean(R.color.color3, getString(R.string.str_Collection), "3000.00", "23.0%"));
        gpList.add(new GrossProfitItemBean(R.color.color4, getString(R.string.str_WeChat), "3000.00", "45.0%"));
        gpList.add(new GrossProfitItemBean(R.color.color5, getString(R.string.str_Alipay), "3000.00", "8.0%"));
        gpList.add(new GrossProfitItemBean(R.color.color6, getString(R.string.str_ta), "3000.00", "15.0%"));
    }

    private void initReqObj() {

    }

    @Override
    public void initListener() {
        imgAdd.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        textDate.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Shows the main layout straight away, since every value on this screen is local.
        mBaseLoadService.showSuccess();
        moneyList2.add("5000.00");
        moneyList2.add("6000.00");
        moneyList2.add("7000.00");
        // With "5000.00" this gives "5000.00\n销售总额（元）", and the amount length of 7 marks where the
        // label styling starts.
        moneyList.add(moneyList2.get(0) + "\n销售总额（元）");
        moneyList.add(moneyList2.get(1) + "\n成本总额（元）");
        moneyList.add(moneyList2.get(2) + "\n毛利（元）");
        saleText.setText(onTextSpan(moneyList2.get(0), moneyList.get(0)));
        costText.setText(onTextSpan(moneyList2.get(1), moneyList.get(1)));
        gpText.setText(onTextSpan(moneyList2.get(2), moneyList.get(2)));
        xAxisValues = new ArrayList<>();
        yAxisValues = new ArrayList<>();
        // The first nine points, x "1" to "9", get y in [20, 1020) because Math.random returns [0,
        // 1).
        for (int i = 1; i < 10; i++) {

            // x轴标注
            xAxisValues.add(String.valueOf(i));
            // y轴
            yAxisValues.add((float) (Math.random() * 1000 + 20));

        }

        // The next ten points, x "10" to "19", get y in [-1000, 0), so the chart shows both
        // positive and negative values.
        for (int i = 10; i < 20; i++) {

            // x轴标注
            xAxisValues.add(String.valueOf(i));
            // y轴
            yAxisValues.add((float) (Math.random() * 1000 - 1000));
        }
        // The mode index is passed to the chart helper along with the 19 labels and values.
        MPChartHelper.setLineChart(lineChart, xAxisValues, yAxisValues, "折线图（单）", true, index);
        onAdapter();

        // Mode 1 (week) never builds pvTime, so tapping the date text does nothing there;
        // processClick checks for null.
        switch (index) {
            case 0:
                initTimePicker();
                strTvTitle = "今日";
                format = new SimpleDateFormat("yyyy" + YEAR + "MM" + MONTH + "dd" + DAY);
                textDate.setText(TimeUtils.getNowString(format));
                reqFormat = new SimpleDateFormat("yyyyMMdd");
                // Today's yyyyMMdd digits plus "000000" and "235959" give the day's first and last
                // second as longs.
                beginTime = Long.parseLong(TimeUtils.getNowString(reqFormat) + strBeginTime);
                endTime = Long.parseLong(TimeUtils.getNowString(reqFormat) + strEndTime);
                break;
            case 1:
                strTvTitle = "本周";
                format = new SimpleDateFormat("yyyy" + YEAR + "MM" + MONTH + "dd" + DAY);
                textDate.setText(TimeUtils.getWeekStartTime(mCal, 0) + "至" + TimeUtils.getWeekEndTime(mCal, 0));
                reqFormat = new SimpleDateFormat("yyyyMMdd");
                // The week helpers take 1 for the request digits here and 0 for the display text
                // above.
                beginTime = Long.parseLong(TimeUtils.getWeekStartTime(mCal, 1) + strBeginTime);
                endTime = Long.parseLong(TimeUtils.getWeekEndTime(mCal, 1) + strEndTime);
                break;
            case 2:
                strTvTitle = "本月";
                format = new SimpleDateFormat("MM" + MONTH);
                textDate.setText(TimeUtils.getNowString(format));
                initTimePicker();
                reqFormat = new SimpleDateFormat("yyyyMM");
                // The month always starts on day "01"; the end comes from the month-end helper
                // plus "235959".
                beginTime = Long.parseLong(TimeUtils.getNowString(reqFormat) + "01" + strBeginTime);
                endTime = Long.parseLong(TimeUtils.getMonthLegLast(mCal.getTime()) + strEndTime);
                break;
            case 3:
                strTvTitle = "今年";
                format = new SimpleDateFormat("yyyy" + YEAR);
                textDate.setText(TimeUtils.getNowString(format));
                reqFormat = new SimpleDateFormat("yyyy");
                // The year runs from "0101" 000000 to "1231" 235959 of the current year.
                beginTime = Long.parseLong(TimeUtils.getNowString(reqFormat) + "0101" + strBeginTime);
                endTime = Long.parseLong(TimeUtils.getNowString(reqFormat) + "1231" + strEndTime);
                initTimePicker();
                break;
        }
    }

    /**
     * 选项时间
     *
     */
    private void initTimePicker() {
        // Day mode shows year, month and day columns with labels centred; month mode shows only
        // the month column, and year mode only the year column.
        switch (index) {
            case 0:
                strDay = DAY;
                strMonth = MONTH;
                strYear = YEAR;
                pvArr = new boolean[]{true, true, true, false, false, false};
                isCenterLabel = true;
                break;
            case 2:
                strMonth = MONTH;
                pvArr = new boolean[]{false, true, false, false, false, false};
                break;
            case 3:
                strYear = YEAR;
                pvArr = new boolean[]{true, false, false, false, false, false};
                break;
        }
        // The picker can scroll from the start of 2000 to the last day of the current year, and
        // opens at mCal's date.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);
        //时间选择器
        pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // getTime both recomputes the request range and moves mCal, so later arrow taps
                // step from the picked date.
                textDate.setText(getTime(date));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(pvArr)
                .setLabel(strYear, strMonth, strDay, "", "", "")
                .setTitleText(strTvTitle)
                .isCenterLabel(isCenterLabel)
                .setDividerColor(mActivity.getResources().getColor(R.color.lineColor))
                .setContentSize(21).setDate(mCal).setRangDate(startDate, endDate)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setDecorView(null).setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))
                .setCancelColor(mActivity.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))
                .build();
    }

    /**
     * Day mode reuses the yyyyMMdd reqFormat set in initData, while month and year modes rebuild
     * theirs before formatting.
     */
    private String getTime(Date date) {
        switch (index) {
            case 0:
                format = new SimpleDateFormat("yyyy" + YEAR + "MM" + MONTH + "dd" + DAY);
                beginTime = Long.parseLong(reqFormat.format(date) + strBeginTime);
                endTime = Long.parseLong(reqFormat.format(date) + strEndTime);
                break;
            case 2:
                format = new SimpleDateFormat("MM" + MONTH);
                reqFormat = new SimpleDateFormat("yyyyMM");
                beginTime = Long.parseLong(reqFormat.format(date) + "01" + strBeginTime);
                endTime = Long.parseLong(TimeUtils.getMonthLegLast(date) + strEndTime);
                break;
            case 3:
                format = new SimpleDateFormat("yyyy" + YEAR);
                reqFormat = new SimpleDateFormat("yyyy");
                beginTime = Long.parseLong(reqFormat.format(date) + "0101" + strBeginTime);
                endTime = Long.parseLong(reqFormat.format(date) + "1231" + strEndTime);
                break;
        }
        // Keeps the cursor in step with the picker so the arrows and the next picker opening start
        // from this date.
        mCal.setTime(date);
        return format.format(date);
    }

    /**
     * Binds gpList rows: the color resource paints the progress view's background, and the three
     * texts show name, amount and percentage.
     */
    private void onAdapter() {
        adapter = new CommonAdapter<GrossProfitItemBean>(mActivity, R.layout.item_grosspro_date, gpList) {
            @Override
            protected void convert(ViewHolder viewHolder, final GrossProfitItemBean item, final int position) {
                LinearLayout linAll = viewHolder.getView(R.id.item_gp_lin);
                CircularProgressBar proBar = viewHolder.getView(R.id.item_gp_probar);
                proBar.setBackgroundColor(mActivity.getResources().getColor(item.getColorId()));
                viewHolder.setText(R.id.item_gp_text_name, item.getGpName());
                viewHolder.setText(R.id.item_gp_text_money, item.getGpMoney());
                viewHolder.setText(R.id.item_gp_text_gp, item.getGpDate());

                // Rows alternate, white at position 0, lineColor at 1, white at 2, and so on, to
                // stripe the list.
                if (position % 2 == 0) {
                    //偶数行
                    linAll.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    //奇数行
                    linAll.setBackgroundColor(mActivity.getResources().getColor(R.color.lineColor));
                }
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Colors and resizes only the part after the amount: for "5000.00" (length 7) the spans cover
     * index 7 to the end, the newline and label.
     */
    private SpannableString onTextSpan(String strMoney, String strText) {
        spanString1 = new SpannableString(strText);
        spanString1.setSpan(span, strMoney.length(), strText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size span goes on a copy that keeps the color span, so both styles apply to the same
        // range.
        sizeSpan = new SpannableString(spanString1);
        sizeSpan.setSpan(span1, strMoney.length(), strText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sizeSpan;
    }

    @Override
    public void processClick(View v) {
        // Each arrow first moves mCal by one period for the mode, then rebuilds beginTime and
        // endTime, then refreshes the date text.
        switch (v.getId()) {
            case R.id.date_top_img_back:
                format.format(mCal.getTime());
                if (index == 0) {
                    reqFormat = new SimpleDateFormat("yyyyMMdd");
                    mCal.add(Calendar.DATE, -1);//日向前推一天
                    beginTime = Long.parseLong(reqFormat.format(mCal.getTime()) + strBeginTime);
                    endTime = Long.parseLong(reqFormat.format(mCal.getTime()) + strEndTime);
                } else if (index == 1) {
                    mCal.add(Calendar.DATE, -7);//日期向前推一周
                    beginTime = Long.parseLong(TimeUtils.getWeekStartTime(mCal, 1) + strBeginTime);
                    endTime = Long.parseLong(TimeUtils.getWeekEndTime(mCal, 1) + strEndTime);
                } else if (index == 2) {
                    reqFormat = new SimpleDateFormat("yyyyMM");
                    // Calendar.add clamps the day when the target month is shorter, e.g. day 31
                    // becomes 30; the begin stamp does not depend on it because it always uses
                    // "01".
                    mCal.add(Calendar.MONTH, -1);//日期向前推一个月
                    beginTime = Long.parseLong(reqFormat.format(mCal.getTime()) + "01" + strBeginTime);
                    endTime = Long.parseLong(TimeUtils.getMonthLegLast(mCal.getTime()) + strEndTime);
                } else if (index == 3) {
                    reqFormat = new SimpleDateFormat("yyyy");
                    mCal.add(Calendar.YEAR, -1);//日期前推一年
                    beginTime = Long.parseLong(reqFormat.format(mCal.getTime()) + "0101" + strBeginTime);
                    endTime = Long.parseLong(reqFormat.format(mCal.getTime()) + "1231" + strEndTime);
                }
                if (index == 1) {
                    // Week mode shows a start-to-end range from the helpers, while the other modes
                    // format mCal with the mode's display format.
                    textDate.setText(TimeUtils.getWeekStartTime(mCal, 0) + " 至 " + TimeUtils.getWeekEndTime(mCal, 0));
                } else {
                    textDate.setText("" + format.format(mCal.getTime()));
                }

                break;
            case R.id.date_top_img_forward:
                format.format(mCal.getTime());
                if (index == 0) {
                    reqFormat = new SimpleDateFormat("yyyyMMdd");
                    mCal.add(Calendar.DATE, 1);//日向后推一天
                    beginTime = Long.parseLong(reqFormat.format(mCal.getTime()) + strBeginTime);
                    endTime = Long.parseLong(reqFormat.format(mCal.getTime()) + strEndTime);
                } else if (index == 1) {
                    // Stepping seven days moves mCal into the next week, and the helpers then
                    // derive that week's bounds from it.
                    mCal.add(Calendar.DATE, 7);//日期向后推一周
                    beginTime = Long.parseLong(TimeUtils.getWeekStartTime(mCal, 1) + strBeginTime);
                    endTime = Long.parseLong(TimeUtils.getWeekEndTime(mCal, 1) + strEndTime);
                } else if (index == 2) {
                    reqFormat = new SimpleDateFormat("yyyyMM");
                    mCal.add(Calendar.MONTH, 1);//日期向后推一个月
                    beginTime = Long.parseLong(reqFormat.format(mCal.getTime()) + "01" + strBeginTime);
                    endTime = Long.parseLong(TimeUtils.getMonthLegLast(mCal.getTime()) + strEndTime);
                } else if (index == 3) {
                    reqFormat = new SimpleDateFormat("yyyy");
                    mCal.add(Calendar.YEAR, 1);//日期向后推一年
                    beginTime = Long.parseLong(reqFormat.format(mCal.getTime()) + "0101" + strBeginTime);
                    endTime = Long.parseLong(reqFormat.format(mCal.getTime()) + "1231" + strEndTime);
                }
                if (index == 1) {
                    textDate.setText(TimeUtils.getWeekStartTime(mCal, 0) + "至" + TimeUtils.getWeekEndTime(mCal, 0));
                } else {
                    textDate.setText("" + format.format(mCal.getTime()));
                }

                break;
            case R.id.date_top_text_date:
                // pvTime exists only for modes 0, 2 and 3, where initData calls initTimePicker.
                if (pvTime != null) {
                    pvTime.show(v);
                }
                break;
        }
    }

    @Override
    protected void onNetReload(View v) {

    }
}

/*
 * Shows one period tab of the gross profit screen: three amounts with small gray captions, a line
 * chart and a six-row breakdown list. The "type" argument, read into index, chooses a day, week,
 * month or year period (titles 今日, 本周, 本月, 今年). mCal is the anchor date of the shown period, and
 * beginTime/endTime hold its bounds as yyyyMMddHHmmss numbers. The arrow clicks move mCal back or
 * forward by one period and recompute the label and bounds. Tapping the date text opens the
 * picker, and a selection is routed through getTime, which does the same for the picked date.
 * initViews must run before initData, because initData writes into the views it finds.
 */
package com.caldevex.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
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
 * 毛利分析Fragment
 */
public class GrossProfitDateFragment extends BaseAdapterFragment {


    private TextView saleText,costText,gpText,textDate;
    private LineChart lineChart;
    private ImageView imgAdd,imgBack;
    private ListView listView;
    private ScrollView scrollView;
    private SpannableString spanString1,sizeSpan;
    private ForegroundColorSpan span;
    private AbsoluteSizeSpan span1;
    /**
     * moneyList2 holds the bare amounts and moneyList holds amount + "\n" + caption; onTextSpan
     * needs both so it knows where the caption starts.
     */
    private List<String> moneyList = new ArrayList<String >(),
            moneyList2 = new ArrayList<String >();
    private List<String> xAxisValues;
    private List<Float> yAxisValues;
    /**
     * Filled with six rows in initViews and handed directly to the adapter, so the rows appear in
     * insertion order.
     */
    private List<GrossProfitItemBean> gpList = new ArrayList<GrossProfitItemBean>();
    private CommonAdapter adapter;
    /**
     * Unit labels for the picker columns; strDay/strMonth/strYear start empty, so any column a
     * case does not label shows no unit.
     */
    private  final String DAY = "日",MONTH = "月", YEAR = "年";
    /**
     * format builds the on-screen label; reqFormat builds the digits used for beginTime/endTime.
     * Both are replaced per index.
     */
    private SimpleDateFormat format = null,reqFormat = null;
    private TimePickerView pvTime;
    private String strDay ="",strMonth="",strYear = "";
    /**
     * Six flags passed to the picker's setType, one per column; initTimePicker overwrites the
     * array for indices 0, 2 and 3.
     */
    private boolean[] pvArr = new boolean[6];
    private String strTvTitle;
    private boolean isCenterLabel = false;
    private int index;
    /**
     * Bounds as 14-digit longs. For example, 8 digits from "yyyyMMdd" plus "000000" gives 14
     * digits, far beyond int's 10-digit range, which is why long is used.
     */
    private long beginTime,endTime;
    /**
     * Appended to a date string to mark the first and last second of a day.
     */
    private String strBeginTime = "000000",strEndTime = "235959";
    /**
     * Starts at the current time and is shared by the arrow handlers, the picker and getTime, so
     * each move continues from the last shown period.
     */
    private Calendar mCal = Calendar.getInstance();





    /**
     * Put the type into the arguments Bundle; initViews reads it back without a null check, so
     * instances must be created through this method.
     */
    public static GrossProfitDateFragment newInstance(int type) {
        GrossProfitDateFragment tabFragment = new GrossProfitDateFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        tabFragment.setArguments(bundle);

        return tabFragment;
    }
    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_pross_profit_date;
    }

    @Override
    public void initViews() {
        index = getArguments().getInt("type");

        imgAdd = (ImageView) findView(R.id.date_top_img_forward);
        imgBack = (ImageView) findView(R.id.date_top_img_back);
        textDate = (TextView) findView(R.id.date_top_text_date);

        saleText = (TextView) findView(R.id.gp_sale_money_text);
        costText = (TextView) findView(R.id.gp_cost_money_text);
        gpText = (TextView) findView(R.id.gp_gp_money_text);
        lineChart = (LineChart) findView(R.id.gp_lin_chart);
        listView = (ListView) findView(R.id.gross_profit_listview);

        scrollView = (ScrollView) findView(R.id.gross_profit_scrollview);

        // Gray color and a 22-pixel absolute size, later applied to the caption part of each
        // amount text.
        span = new ForegroundColorSpan(getResources().getColor(R.color.textGray));

        span1 = new AbsoluteSizeSpan(22);

        // Each row carries a color resource id, a name, an amount string and a percentage string;
        // the adapter paints the row's progress bar with the color.
        gpList.add(new GrossProfitItemBean(R.color.color1,
                getString(R.string.str_bill),"3000.00","9.0%"));

        gpList.add(new GrossProfitItemBean(R.color.color2,
                getString(R.string.str_cash),"3000.00","1.0%"));

        gpList.add(new GrossProfitItemBean(R.color.color3,
                getString(R.string.str_Collection),"3000.00","23.0%"));

        gpList.add(new GrossProfitItemBean(R.color.color4,
                getString(R.string.str_WeChat),"3000.00","45.0%"));

        gpList.add(new GrossProfitItemBean(R.color.color5,
                getString(R.string.str_Alipay),"3000.00","8.0%"));

        gpList.add(new GrossProfitItemBean(R.color.color6,
                getString(R.string.str_ta),"3000.00","15.0%"));

    }


    @Override
    public void initListener() {
        // The fragment itself is the click listener; processClick switches on these three view
        // ids.
        imgAdd.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        textDate.setOnClickListener(this);
    }

    @Override
    public void initData() {

        mBaseLoadService.showSuccess();

        moneyList2.add("5000.00");
        moneyList2.add("6000.00");
        moneyList2.add("7000.00");

        // Each entry is amount + newline + caption; the caption starts right after the amount's
        // length, which is where onTextSpan begins its spans.
        moneyList.add(moneyList2.get(0)+"\n销售总额（元）");
        moneyList.add(moneyList2.get(1)+"\n成本总额（元）");
        moneyList.add(moneyList2.get(2)+"\n毛利（元）");

        saleText.setText(onTextSpan(moneyList2.get(0),moneyList.get(0)));
        costText.setText(onTextSpan(moneyList2.get(1),moneyList.get(1)));
        gpText.setText(onTextSpan(moneyList2.get(2),moneyList.get(2)));

        xAxisValues = new ArrayList<>();
        yAxisValues = new ArrayList<>();

        // i runs from 1 to 29, giving 29 points with x labels "1" to "29" and y values in [20,
        // 1020), since Math.random() is in [0, 1).
        for ( int i = 1; i < 30; i++){
            xAxisValues.add(String.valueOf(i));
            yAxisValues.add((float) (Math.random() * 1000 + 20));
        }

        /*X轴的显示*/
        MPChartHelper.setLineChart(lineChart, xAxisValues, yAxisValues, "折线图（单）", true);

        onAdapter();

        // Only indices 0, 2 and 3 build a picker, so for the week tab pvTime stays null and
        // tapping the date does nothing.
        switch (index) {
            case 0:
                initTimePicker();
                strTvTitle = "今日";
                format = new SimpleDateFormat("yyyy年MM月dd日");
                textDate.setText(TimeUtils.getNowString(format));
                reqFormat = new SimpleDateFormat("yyyyMMdd");

                // reqFormat gives "yyyyMMdd", so the bounds are that date followed by 000000 and
                // 235959.
                beginTime = Long.parseLong(TimeUtils.getNowString(reqFormat) + strBeginTime);
                endTime = Long.parseLong(TimeUtils.getNowString(reqFormat) + strEndTime);
                break;
            case 1:

                strTvTitle = "本周";
                format = new SimpleDateFormat("yyyy年MM月dd日");
                // The label uses flag 0 and the bounds use flag 1 of the same TimeUtils calls on
                // mCal.
                textDate.setText(TimeUtils.getWeekStartTime(mCal, 0) + "至" + TimeUtils.getWeekEndTime(mCal, 0));
                reqFormat = new SimpleDateFormat("yyyyMMdd");
                beginTime = Long.parseLong(TimeUtils.getWeekStartTime(mCal, 1) + strBeginTime);
                endTime = Long.parseLong(TimeUtils.getWeekEndTime(mCal, 1) + strEndTime);
                break;
            case 2:

                strTvTitle = "本月";
                format = new SimpleDateFormat("MM月");
                textDate.setText(TimeUtils.getNowString(format));
                initTimePicker();
                reqFormat = new SimpleDateFormat("yyyyMM");

                // "yyyyMM" plus "01" pins the start to day 1. The end comes from getMonthLegLast;
                // its result is concatenated with "235959" and parsed, so it must contain digits
                // only.
                beginTime = Long.parseLong(TimeUtils.getNowString(reqFormat) + "01" + strBeginTime);//固定本月第一天
                endTime = Long.parseLong(TimeUtils.getMonthLegLast(mCal.getTime()) + strEndTime);//固定本月最后一天
                break;
            case 3:

                strTvTitle = "今年";
                format = new SimpleDateFormat("yyyy年");
                textDate.setText(TimeUtils.getNowString(format));
                reqFormat = new SimpleDateFormat("yyyy");

                // The year bounds are fixed strings appended to "yyyy": 0101000000 to 1231235959.
                beginTime = Long.parseLong(TimeUtils.getNowString(reqFormat) + "0101" + strBeginTime);//固定本年第一天
                endTime = Long.parseLong(TimeUtils.getNowString(reqFormat) + "1231" + strEndTime);//固定本年最后一天

                initTimePicker();
                break;
        }
    }

    private void initTimePicker() {

        // Index 1 has no case here, but initData never calls this method for index 1.
        switch (index){
            case 0:
                strDay = DAY;
                strMonth = MONTH;
                strYear = YEAR;
                // For setType the six flags cover year, month, day, hour, minute and second; day
                // mode shows the first three columns, month mode only the month and year mode only
                // the year.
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

        Calendar startDate;
        Calendar endDate;//可以选的结束日期做限制
        startDate = Calendar.getInstance();
        // Calendar months start at zero: 0 is January and 11 is December, so the range is
        // 2017-01-01 to December 31 of the current year.
        startDate.set(2017,0,1);

        endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);

        pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The selection goes through getTime, which also updates mCal and the bounds
                // before returning the label text.
                textDate.setText(getTime(date));
            }
        })
                .setType(pvArr)//显示类型和数量设置
                .setLabel(strYear, strMonth, strDay, "", "", "")//设置空字符串以隐藏单位提示   hide label
                .setTitleText(strTvTitle)
                .isCenterLabel(isCenterLabel) //是否只显示中间选中项的label文字,false则每项item全部都带有label
                .setDividerColor(mActivity.getResources().getColor(R.color.lineColor))
                .setContentSize(21)

                .setDate(mCal)//设置开始时间(选中当前)
                .setRangDate(startDate,endDate)//起始 至 终止 时间
                .setBackgroundId(0x66000000) //设置外部遮罩颜色

                .setDecorView(null)
                .setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))
                .setCancelColor(mActivity.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))
                .build();
    }

    /**
     * Rebuilds format and, for month and year, reqFormat from the picked date, recomputes
     * beginTime/endTime and moves mCal to that date so later arrow clicks start from it. Case 0
     * reuses the "yyyyMMdd" reqFormat that initData set.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示

        switch (index) {
            case 0:
                format = new SimpleDateFormat("yyyy年MM月dd日");
                beginTime = Long.parseLong(reqFormat.format(date) + strBeginTime);
                endTime = Long.parseLong(reqFormat.format(date) + strEndTime);
                break;
            case 2:
                format = new SimpleDateFormat("MM月");
                reqFormat = new SimpleDateFormat("yyyyMM");

                beginTime = Long.parseLong(reqFormat.format(date) + "01" + strBeginTime);//固定本月第一天
                endTime = Long.parseLong(TimeUtils.getMonthLegLast(date) + strEndTime);//固定本月最后一天
                break;
            case 3:
                format = new SimpleDateFormat("yyyy年");
                reqFormat = new SimpleDateFormat("yyyy");

                beginTime = Long.parseLong(reqFormat.format(date) + "0101" + strBeginTime);//固定本年第一天
                endTime = Long.parseLong(reqFormat.format(date) + "1231" + strEndTime);//固定本年最后一天
                break;

        }
        // Without this the arrows would keep stepping from the previous anchor rather than from
        // the picked date.
        mCal.setTime(date);

        return format.format(date);
    }

    private void onAdapter(){
        // Binds each GrossProfitItemBean to a row of item_grosspro_date: progress bar color, name,
        // amount and percentage.
        adapter = new CommonAdapter<GrossProfitItemBean>(mActivity,R.layout.item_grosspro_date,gpList) {
            @Override
            protected void convert(ViewHolder viewHolder, GrossProfitItemBean item, int position) {

                LinearLayout linAll = viewHolder.getView(R.id.item_gp_lin);

                CircularProgressBar proBar = viewHolder.getView(R.id.item_gp_probar);
                proBar.setColor(mActivity.getResources().getColor(item.getColorId()));

                viewHolder.setText(R.id.item_gp_text_name,item.getGpName());
                viewHolder.setText(R.id.item_gp_text_money,item.getGpMoney());
                viewHolder.setText(R.id.item_gp_text_gp,item.getGpDate());

                // Rows are striped: even positions (0, 2, 4) use lineColor and odd positions use
                // white.
                if (position%2 == 0){
                    linAll.setBackgroundColor(mActivity.getResources().getColor(R.color.lineColor));
                }else {
                    linAll.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                }

            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Applies the gray and size spans from strMoney.length() to the end of strText. For
     * "5000.00\n销售总额（元）" that is characters 7 to 15, the newline plus the caption, while the
     * amount keeps the view's own style.
     */
    private SpannableString onTextSpan(String strMoney,String strText) {

        spanString1 = new SpannableString(strText);
        spanString1.setSpan(span,strMoney.length(),strText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The SpannableString copy constructor keeps the color span already set, so the result
        // carries both spans.
        sizeSpan = new SpannableString(spanString1);
        sizeSpan.setSpan(span1,strMoney.length(),strText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return sizeSpan;
    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void processClick(View v) {

        switch (v.getId()){
            case R.id.date_top_img_back:
                format.format(mCal.getTime());
                if (index == 0){
                    reqFormat = new SimpleDateFormat("yyyyMMdd");
                    // Calendar.add rolls over month and year boundaries, so stepping back from day
                    // 1 lands on the previous month's last day.
                    mCal.add(Calendar.DAY_OF_MONTH, -1);
                    beginTime = Long.parseLong(reqFormat.format(mCal.getTime()) + strBeginTime);
                    endTime = Long.parseLong(reqFormat.format(mCal.getTime()) + strEndTime);
                }else if (index == 1){
                    // Shifting by 7 days moves into the previous week, and the week helpers then
                    // derive that week's bounds from mCal.
                    mCal.add(Calendar.DATE, -7);
                    beginTime = Long.parseLong(TimeUtils.getWeekStartTime(mCal, 1) + strBeginTime);
                    endTime = Long.parseLong(TimeUtils.getWeekEndTime(mCal, 1) + strEndTime);
                }else if (index == 2){
                    reqFormat = new SimpleDateFormat("yyyyMM");
                    // Calendar.add clamps the day of month when the target month is shorter. The
                    // bounds are unaffected because they use "01" and the month's last day.
                    mCal.add(Calendar.MONTH, -1);

                    beginTime = Long.parseLong(reqFormat.format(mCal.getTime()) + "01" + strBeginTime);//固定本月第一天
                    endTime = Long.parseLong(TimeUtils.getMonthLegLast(mCal.getTime()) + strEndTime);//固定本月最后一天
                }else if (index == 3){
                    reqFormat = new SimpleDateFormat("yyyy");
                    mCal.add(Calendar.YEAR, -1);

                    beginTime = Long.parseLong(reqFormat.format(mCal.getTime()) + "0101" + strBeginTime);//固定本年第一天
                    endTime = Long.parseLong(reqFormat.format(mCal.getTime()) + "1231" + strEndTime);//固定本年最后一天
                }

                // The week label uses the flag-0 helper output around a " 至 " separator; every
                // other mode formats mCal with the label format.
                if (index == 1){
                    textDate.setText(TimeUtils.getWeekStartTime(mCal,0) + " 至 " +
                            TimeUtils.getWeekEndTime(mCal,0));
                }else {

                    textDate.setText(""+format.format(mCal.getTime()));
                }
                // Logs the recomputed bounds after every back move.
                Log.e("sssd","beginTime==="+beginTime + "------endTime==="+endTime);
                break;

            case R.id.date_top_text_date:

                // pvTime exists only for indices 0, 2 and 3.
                if (pvTime != null) {
                    pvTime.show(v);
                }
                break;
            case R.id.date_top_img_forward:
                format.format(mCal.getTime());
                if (index == 0){

                    reqFormat = new SimpleDateFormat("yyyyMMdd");
                    // Same as the back branch but in the forward direction; a day move past the
                    // month end rolls into the next month.
                    mCal.add(Calendar.DAY_OF_MONTH, 1);
                    beginTime = Long.parseLong(reqFormat.format(mCal.getTime()) + strBeginTime);
                    endTime = Long.parseLong(reqFormat.format(mCal.getTime()) + strEndTime);

                }else if (index == 1){
                    mCal.add(Calendar.DATE, 7);
                    beginTime = Long.parseLong(TimeUtils.getWeekStartTime(mCal, 1) + strBeginTime);
                    endTime = Long.parseLong(TimeUtils.getWeekEndTime(mCal, 1) + strEndTime);
                }else if (index == 2){

                    reqFormat = new SimpleDateFormat("yyyyMM");
                    mCal.add(Calendar.MONTH, 1);

                    beginTime = Long.parseLong(reqFormat.format(mCal.getTime()) + "01" + strBeginTime);//固定本月第一天
                    endTime = Long.parseLong(TimeUtils.getMonthLegLast(mCal.getTime()) + strEndTime);//固定本月最后一天

                }else if (index == 3){

                    reqFormat = new SimpleDateFormat("yyyy");
                    mCal.add(Calendar.YEAR, 1);

                    beginTime = Long.parseLong(reqFormat.format(mCal.getTime()) + "0101" + strBeginTime);//固定本年第一天
                    endTime = Long.parseLong(reqFormat.format(mCal.getTime()) + "1231" + strEndTime);//固定本年最后一天
                }

                if (index == 1){
                    textDate.setText(TimeUtils.getWeekStartTime(mCal,0) + "至" +
                            TimeUtils.getWeekEndTime(mCal,0));
                }else {

                    textDate.setText(""+format.format(mCal.getTime()));
                }
                Log.e("sssd","beginTime==="+beginTime + "------endTime==="+endTime);
                break;

        }
    }
}

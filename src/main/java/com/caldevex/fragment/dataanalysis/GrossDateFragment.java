/*
 * Shows gross-profit analysis for one period type, taken from the "type" argument: day, week,
 * month, year or a custom range. initData sends the first request through CQDHelper, and later
 * requests come from the TimeTopLayout arrows, the TimePickerView or the DateTimeDialog. Service
 * code 70067 serves day, week and custom, 70063 serves month and 70061 serves year, each with an
 * "OcurTime" string. Replies reach onSuccess, are parsed into yearBean, and onYearDate fills the
 * three totals, the line chart and the payment list. index, reqFormat, mCal and yearBean are
 * shared by all these paths, and index must be read in initViews before anything else uses it.
 */
package com.caldevex.fragment.dataanalysis;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.telbefen.inface.BaseCallback;
import com.telbefen.ui.CircularProgressBar;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.MPChartHelper;
import com.telbefen.utils.TimeUtils;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.GrossProfitItemBean;
import com.caldevex.bean.analysisBean.DayDateBean;
import com.caldevex.bean.analysisBean.DayProEntity;
import com.caldevex.bean.analysisBean.GrossDateYearBean;
import com.caldevex.bean.analysisBean.YearProfitGroupGroupEntity;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.ui.DateTimeDialog;
import com.caldevex.ui.TimeTopLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.maning.calendarlibrary.constant.MNConst;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Passed as the BaseCallback to CQDHelper in initViews, so every service reply lands in onSuccess
 * or onError below.
 */
public class GrossDateFragment extends BaseAdapterFragment implements BaseCallback {
    private TextView textDate,//上方日期
            textBFB,//百分比
            saleText,//销售总额
            costText,//成本总额
            gpText;//毛利
    private LineChart lineChart;//折线图
    private ListView listView;
    private CommonAdapter adapter;
    private List<GrossProfitItemBean> gpList = new ArrayList<>();
    private TimePickerView pvTime;
    private TimeTopLayout timeLayout;//日期
    /**
     * Read once from the "type" argument; every switch in this class branches on it. Only 0, 2 and
     * 3 build a time picker, and 4 uses DateTimeDialog instead.
     */
    private int index;//时间类型：0日 1周 2月 3年 4自定义
    private SpannableString spanString1, sizeSpan;//销售总额前的两个颜色变化
    private ForegroundColorSpan span;//颜色变化
    private AbsoluteSizeSpan span1;//大小变化

    private Button btnLineOne;
    private TextView textLineOne, textLineTwo;

    private List<String> xAxisValues;//GrossProfit
    private List<Float> yAxisValues;//GrossProfit
    private String strTvTitle;//标题
    private final String DAY = "日", MONTH = "月", YEAR = "年";
    /**
     * reqFormat is reassigned whenever a period is chosen; for index 4 initData sets it to
     * yyyyMMdd, and the range branch in onDateDialog formats with whatever pattern it then holds.
     */
    private SimpleDateFormat format = null, reqFormat = null;
    private String strDay = "", strMonth = "", strYear = "";//日、月、年
    /**
     * Flag order matches setLabel below: year, month, day, then three unused columns; year mode
     * sets only the first, month mode only the second.
     */
    private boolean[] pvArr = {false, false, false, false, false, false};//时间选择器样式
    private boolean isCenterLabel = false;//居中显示
    private DateTimeDialog dateDialog;

    private ReqBaseBean reqBean;
    private JSONObject reqObj;
    private GrossDateYearBean yearBean;

    private DayDateBean dayBean;

    /**
     * initData takes the current week bounds from it, initTimePicker passes it as the picker's
     * start date, and getTime overwrites it with each picked date.
     */
    private Calendar mCal = Calendar.getInstance();
    private CQDHelper helper;

    /**
     * Use this factory: initViews calls getArguments().getInt("type"), which throws a
     * NullPointerException if the fragment was created without arguments.
     */
    public static GrossDateFragment newInstance(int type) {
        GrossDateFragment tabFragment = new GrossDateFragment();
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
        helper = new CQDHelper(mActivity, this);
        // Must happen before initData, the picker and the reply handling, because all of them
        // switch on index.
        index = getArguments().getInt("type");
        textDate = (TextView) findView(R.id.date_top_text_date);
        textBFB = (TextView) findView(R.id.gp_date_one_text_money);
        saleText = (TextView) findView(R.id.gp_sale_money_text);
        costText = (TextView) findView(R.id.gp_cost_money_text);
        gpText = (TextView) findView(R.id.gp_gp_money_text);
        lineChart = (LineChart) findView(R.id.gp_lin_chart);
        listView = (ListView) findView(R.id.gross_profit_listview);
        timeLayout = (TimeTopLayout) findView(R.id.test_time_top_layout);

        textLineOne = (TextView) findView(R.id.line_chart_text_one);
        textLineTwo = (TextView) findView(R.id.line_chart_text_two);
        btnLineOne = (Button) findView(R.id.line_chart_btn_two);

        // The top bar gets the same period type, so its onLeftTime below hands back begin and end
        // strings for that period.
        timeLayout.setTimeType(index);
        //设置折现图内容
        textLineOne.setText("毛利");
        textLineTwo.setVisibility(View.GONE);
        btnLineOne.setVisibility(View.GONE);

        //销售总额颜色变换
        span = new ForegroundColorSpan(getResources().getColor(R.color.textGray));
        //销售总额字体大小
        span1 = new AbsoluteSizeSpan(22);
        //时间选择监听事件
        timeLayout.setOnTimeListener(new TimeTopLayout.OnTimeListener() {
            // Week joins the two bounds as "begin-end" and sends isDay 2; month and year send only
            // bTime; index 4 has no case, so the bar's callback sends nothing in custom mode.
            @Override
            public void onLeftTime(String bTime, String eTime) {
                switch (index) {
                    case 0://日
                        initReqDayObj(bTime, 1);
                        break;
                    case 1://周
                        initReqDayObj(bTime + "-" + eTime, 2);
                        break;
                    case 2://月
                        initReqMonthObj(bTime);
                        break;
                    case 3://年
                        initReqYearObj(bTime);
                        break;
                }
            }
        });
    }

    //月
    private void initReqMonthObj(String ocrMonthTime) {
        // The same code goes both into the JSON body and to onDoService, and onSuccess routes the
        // reply by that code.
        reqObj = new JSONObject();
        reqObj.put("Code", 70063);
        reqObj.put("OcurTime", ocrMonthTime);
        reqBean = new ReqBaseBean<>(reqObj);
        // fastjson serialises the ReqBaseBean wrapping reqObj into the request string.
        helper.onDoService(70063, JSON.toJSON(reqBean).toString());
    }

    //日
    private void initReqDayObj(String ocrDayTime, int isDay) {
        // isDay is 1 for a single day, 2 for a week, and 0 for a custom range sent from
        // onDateDialog.
        reqObj = new JSONObject();
        reqObj.put("Code", 70067);
        reqObj.put("OcurTime", ocrDayTime);
        reqObj.put("isDay", isDay);//2周/1日
        reqBean = new ReqBaseBean<>(reqObj);
        helper.onDoService(70067, JSON.toJSON(reqBean).toString());
    }

    //年
    private void initReqYearObj(String ocrTime) {
        reqObj = new JSONObject();
        reqObj.put("Code", 70061);
        reqObj.put("OcurTime", ocrTime);
        reqBean = new ReqBaseBean<>(reqObj);
        helper.onDoService(70061, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void initListener() {
        textDate.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The content view is shown at once; the progress dialog shown at the end of this method
        // is dismissed by onSuccess or onError.
        mBaseLoadService.showSuccess();
        switch (index) {
            case 0://日
                strTvTitle = "";
                reqFormat = new SimpleDateFormat("yyyyMMdd");
                // Today, formatted yyyyMMdd, as a single day.
                initReqDayObj(TimeUtils.getNowString(reqFormat), 1);
                initTimePicker();
                break;
            case 1://周
                strTvTitle = "";
                reqFormat = new SimpleDateFormat("yyyyMMdd");
                // Week bounds come from TimeUtils and are joined with "-"; no picker is built
                // here, so tapping the date in week mode does nothing.
                initReqDayObj(TimeUtils.getWeekStartTime(mCal, 1) + "-" + TimeUtils.getWeekEndTime(mCal, 1), 2);
                break;
            case 2://月
                strTvTitle = "";
                initTimePicker();
                reqFormat = new SimpleDateFormat("yyyyMM");
                initReqMonthObj(TimeUtils.getNowString(reqFormat));
                break;
            case 3://年
                strTvTitle = "";
                reqFormat = new SimpleDateFormat("yyyy");
                initReqYearObj(TimeUtils.getNowString(reqFormat));
                initTimePicker();
                break;
            case 4://自定义
                strTvTitle = "自定义";
                reqFormat = new SimpleDateFormat("yyyyMMdd");
                // Custom mode starts by requesting today as a single day until a range is chosen
                // in the dialog.
                initReqDayObj(TimeUtils.getNowString(reqFormat), 1);
                break;
        }

        showProgressDialog();
    }


    /**
     * Configures only the day, month and year cases, matching the indexes that call it; the picker
     * is built once and reused.
     */
    private void initTimePicker() {//时间选择器
        switch (index) {
            case 0://日
                strDay = DAY;
                strMonth = MONTH;
                strYear = YEAR;
                pvArr = new boolean[]{true, true, true, false, false, false};
                // Only the day picker centres its labels; the others keep the field default false.
                isCenterLabel = true;
                break;
            case 2://月
                strMonth = MONTH;
                pvArr = new boolean[]{false, true, false, false, false, false};
                break;
            case 3://年
                strYear = YEAR;
                pvArr = new boolean[]{true, false, false, false, false, false};
                break;
        }

        // Calendar months are zero-based: range is 2000-01-01 to December 31 of the current year
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);
        // The select callback goes through getTime, which both sends the new request and returns
        // the label text.
        pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textDate.setText(getTime(date));
            }
        }).setType(pvArr)
                .setLabel(strYear, strMonth, strDay, "", "", "")
                .setTitleText(strTvTitle)
                .isCenterLabel(isCenterLabel)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(mActivity.getResources().getColor(R.color.lineColor))//线的颜色
                .setContentSize(21).setDate(mCal)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setDecorView(null)
                .setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))
                .setCancelColor(mActivity.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))
                .build();
    }

    /**
     * Reached only from the picker, so only indexes 0, 2 and 3 occur. Each case sets a display
     * pattern and a request pattern for the same date; for month the label shows just "MM月" while
     * the request carries yyyyMM, so the year still reaches the service.
     */
    private String getTime(Date date) {
        switch (index) {
            case 0://日
                format = new SimpleDateFormat("yyyy年MM月dd日");
                reqFormat = new SimpleDateFormat("yyyyMMdd");
                initReqDayObj(reqFormat.format(date), 1);
                break;
            case 2:
                format = new SimpleDateFormat("MM月");
                reqFormat = new SimpleDateFormat("yyyyMM");
                initReqMonthObj(reqFormat.format(date));
                break;
            case 3:
                format = new SimpleDateFormat("yyyy年");
                reqFormat = new SimpleDateFormat("yyyy");
                initReqYearObj(reqFormat.format(date));
                break;
        }
        // Keeps the top bar and mCal on the picked date before the label text is returned.
        timeLayout.setTimeDate(date);
        mCal.setTime(date);
        return format.format(date);
    }


    /**
     * Wraps the shared gpList, so later clear and add calls on that list show up after
     * notifyDataSetChanged; calling this again replaces the adapter.
     */
    private void onAdapter() {
        adapter = new CommonAdapter<GrossProfitItemBean>(mActivity, R.layout.item_grosspro_date, gpList) {
            @Override
            protected void convert(ViewHolder viewHolder, GrossProfitItemBean item, int position) {

                LinearLayout linAll = (LinearLayout) viewHolder.getView(R.id.item_gp_lin);

                CircularProgressBar proBar = (CircularProgressBar) viewHolder.getView(R.id.item_gp_probar);
                // Colour id 0 marks the total row added by onStringToFloat; INVISIBLE keeps the
                // circle's space so that row's columns still line up.
                if (item.getColorId() != 0) {
                    proBar.setVisibility(View.VISIBLE);
                    proBar.setBackgroundColor(mActivity.getResources().getColor(item.getColorId()));
                } else {
                    proBar.setVisibility(View.INVISIBLE);
                }
                viewHolder.setText(R.id.item_gp_text_name, item.getGpName());
                viewHolder.setText(R.id.item_gp_text_money, item.getGpMoney());
                viewHolder.setText(R.id.item_gp_text_gp, item.getGpDate());
                // Zebra striping: even positions white, odd positions lineColor.
                if (position % 2 == 0) {
                    linAll.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                } else {
                    linAll.setBackgroundColor(mActivity.getResources().getColor(R.color.lineColor));
                }
            }
        };
        listView.setFocusable(false);
        listView.setAdapter(adapter);
    }

    /**
     * Greys and resizes only the part after the amount. Example: strMoney "12.50" (length 5) with
     * strText "12.50\n毛利（元）" styles index 5 to the end, the newline and caption, while the amount
     * keeps the default look.
     */
    private SpannableString onTextSpan(String strMoney, String strText) {
        spanString1 = new SpannableString(strText);
        spanString1.setSpan(span, strMoney.length(), strText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//文字变色
        // Building a second SpannableString from the first carries the colour span over, so the
        // result has both colour and size.
        sizeSpan = new SpannableString(spanString1);
        sizeSpan.setSpan(span1, strMoney.length(), strText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//字体大小
        return sizeSpan;
    }


    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.date_top_text_date://日期
                // Custom mode opens the range dialog; for week mode pvTime was never built, so the
                // null check makes the tap a no-op.
                if (index != 4) {
                    if (pvTime != null)
                        pvTime.show(v);
                } else {
                    onDateDialog();
                }
                break;
        }
    }

    /**
     * The dialog is created and sized once and then reused; the item listener is set again on
     * every open.
     */
    private void onDateDialog() {
        if (dateDialog == null) {
            dateDialog = new DateTimeDialog(mActivity, R.style.floag_dialog);
            WindowManager windowManager = mActivity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            Window dlgwin = dateDialog.getWindow();
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);
            // Full display width, docked at the bottom with the slide animation style.
            lp.width = display.getWidth();
            dlgwin.setWindowAnimations(R.style.mystyle);

        }
        if (dateDialog != null) {
            dateDialog.show();
        }
        dateDialog.setOnItemClickLitener(new DateTimeDialog.OnItemClickLitener() {
            @Override
            public void onItemClick(Date bTime, Date eTime) {
                // One-day selection sends a single yyyyMMdd day with isDay 1; otherwise
                // "begin-end" in the current reqFormat with isDay 0.
                if (bTime.equals(eTime)) {
                    reqFormat = new SimpleDateFormat("yyyyMMdd");
                    initReqDayObj(reqFormat.format(bTime), 1);
                } else {
                    initReqDayObj(reqFormat.format(bTime) + "-" + reqFormat.format(eTime), 0);
                }

                // The title always shows begin and end, even when they are the same day.
                timeLayout.setTitle(MNConst.sdf_yyy_MM_dd2.format(bTime) + "-" + MNConst.sdf_yyy_MM_dd2.format(eTime));
            }
        });
    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        dismissProgressDialog();
        switch (typeCode) {
            case 70061://年
                // A year reply is used only in year mode; in other modes it is dropped without
                // touching the screen.
                if (index == 3) {
                    yearBean = JSON.parseObject("" + string, GrossDateYearBean.class);
                    if (yearBean != null && yearBean.getMessage() != null) {
                        if (yearBean.getMessage().getYearProfitGroupGroup() != null)
                            onYearDate();
                    }
                }
                break;
            case 70063://月
                // Month and day/week/custom replies both require getMonthProfitGroupGroup, because
                // onYearDate reads that list for every index except 3.
                yearBean = JSON.parseObject("" + string, GrossDateYearBean.class);
                if (yearBean != null && yearBean.getMessage() != null) {
                    if (yearBean.getMessage().getMonthProfitGroupGroup() != null)
                        onYearDate();
                }
                break;
            case 70067://日
                yearBean = JSON.parseObject("" + string, GrossDateYearBean.class);
                if (yearBean != null && yearBean.getMessage() != null) {
                    if (yearBean.getMessage().getMonthProfitGroupGroup() != null)
                        onYearDate();
                }
                break;
        }
    }


    /**
     * Serves every period type: it fills the totals, then the chart from the list that fits index,
     * then rebuilds the payment rows from yearBean.
     */
    private void onYearDate() {
        textBFB.setText(yearBean.getMessage().getCount_ProfitLv());
        saleText.setText(onTextSpan(JsonUtils.getPrice(yearBean.getMessage().getAmount()), JsonUtils.getPrice((yearBean.getMessage().getAmount())) + "\n销售总额（元）"));
        costText.setText(onTextSpan(JsonUtils.getPrice(yearBean.getMessage().getCostAmt()), JsonUtils.getPrice((yearBean.getMessage().getCostAmt())) + "\n成本总额（元）"));
        // Gross profit is computed here as amount minus cost; for example amount 1000 and cost 600
        // give 400, which also appears as the final total row.
        gpText.setText(onTextSpan(JsonUtils.getPrice(yearBean.getMessage().getAmount() - yearBean.getMessage().getCostAmt()), JsonUtils.getPrice((yearBean.getMessage().getAmount() - yearBean.getMessage().getCostAmt())) + "\n毛利（元）"));

        //折线图拼装集合
        xAxisValues = new ArrayList<>();
        yAxisValues = new ArrayList<>();
        switch (index) {
            case 0://日
            case 1://周
            case 2://月
            case 4://自定义
                // The group is turned back into a string and reparsed as DayProEntity; each y
                // value is the getPrice-formatted profit parsed back to a float, so the chart
                // plots the same rounded figure as the text.
                List<DayProEntity> dayList = JSON.parseArray(yearBean.getMessage().getMonthProfitGroupGroup().toString(), DayProEntity.class);
                for (int i = 0; i < dayList.size(); i++) {
                    DayProEntity groupEntity = dayList.get(i);
                    xAxisValues.add(groupEntity.getMonthNumber());
                    yAxisValues.add(Float.parseFloat(JsonUtils.getPrice(groupEntity.getDayProfit())));
                }
                break;
            case 3://年
                List<YearProfitGroupGroupEntity> yearList = JSON.parseArray(yearBean.getMessage().getYearProfitGroupGroup().toString(), YearProfitGroupGroupEntity.class);
                for (int i = 0; i < yearList.size(); i++) {
                    YearProfitGroupGroupEntity groupEntity = yearList.get(i);
                    xAxisValues.add(groupEntity.getMonthNumber());
                    yAxisValues.add(Float.parseFloat(JsonUtils.getPrice(groupEntity.getMonthProfit())));
                }
                break;
        }

        // Both lists are filled together and stay the same size; with no points the chart is left
        // as it was rather than cleared.
        if (!xAxisValues.isEmpty() || !yAxisValues.isEmpty()) {
            MPChartHelper.setLineChart(lineChart, xAxisValues, yAxisValues, "折线图（单）", true, index);
        }
        // The rows are rebuilt from scratch in call order: ten payment types (1 to 10) followed by
        // the total (11).
        gpList.clear();
        onStringToFloat(1, yearBean.getMessage().getGZAmount());
        onStringToFloat(2, yearBean.getMessage().getMoney());
        onStringToFloat(3, yearBean.getMessage().getDSAmount());
        onStringToFloat(4, yearBean.getMessage().getWXAmount());
        onStringToFloat(5, yearBean.getMessage().getZFBAmount());
        onStringToFloat(6, yearBean.getMessage().getZZAmount());
        onStringToFloat(7, yearBean.getMessage().getHKAmount());
        onStringToFloat(8, yearBean.getMessage().getSKAmount());
        onStringToFloat(9, yearBean.getMessage().getZPAmount());
        onStringToFloat(10, yearBean.getMessage().getHPAmount());
        onStringToFloat(11, JsonUtils.getPrice(yearBean.getMessage().getAmount() - yearBean.getMessage().getCostAmt()));
        if (adapter == null) {
            onAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Splits strMsg on "|" and needs at least four fields: field 2 becomes the amount and field 3
     * the third column. For example "a|b|12.5|c" gives getPrice(12.5f) and "c"; fewer fields skip
     * the row without error.
     */
    private void onStringToFloat(int postion, String strMsg) {
        // The pipe is escaped because split takes a regular expression, where a bare "|" would
        // mean alternation.
        String[] strPArr = strMsg.split("\\|");
        if (strPArr.length >= 4) {
            if (postion != 11) {
                switch (postion) {
                    case 1://挂账
                        gpList.add(new GrossProfitItemBean(R.color.color1, getString(R.string.str_bill), JsonUtils.getPrice(Float.parseFloat(strPArr[2])), strPArr[3]));
                        break;
                    case 2://现金
                        gpList.add(new GrossProfitItemBean(R.color.color2, getString(R.string.str_cash), JsonUtils.getPrice(Float.parseFloat(strPArr[2])), strPArr[3]));
                        break;
                    case 3:
                        gpList.add(new GrossProfitItemBean(R.color.color3, getString(R.string.str_Collection), JsonUtils.getPrice(Float.parseFloat(strPArr[2])), strPArr[3]));
                        break;
                    case 4://微信
                        gpList.add(new GrossProfitItemBean(R.color.color4, getString(R.string.str_WeChat), JsonUtils.getPrice(Float.parseFloat(strPArr[2])), strPArr[3]));
                        break;
                    case 5://支付宝
                        gpList.add(new GrossProfitItemBean(R.color.color5, getString(R.string.str_Alipay), JsonUtils.getPrice(Float.parseFloat(strPArr[2])), strPArr[3]));
                        break;
                    case 6:
                        gpList.add(new GrossProfitItemBean(R.color.color6, getString(R.string.str_ta), JsonUtils.getPrice(Float.parseFloat(strPArr[2])), strPArr[3]));
                        break;
                    case 7://汇款
                        // Types 7 to 10 use literal labels and reuse colours 1 to 4.
                        gpList.add(new GrossProfitItemBean(R.color.color2, "汇款", JsonUtils.getPrice(Float.parseFloat(strPArr[2])), strPArr[3]));
                        break;
                    case 8://刷卡
                        gpList.add(new GrossProfitItemBean(R.color.color1, "刷卡", JsonUtils.getPrice(Float.parseFloat(strPArr[2])), strPArr[3]));
                        break;
                    case 9://支票
                        gpList.add(new GrossProfitItemBean(R.color.color3, "支票", JsonUtils.getPrice(Float.parseFloat(strPArr[2])), strPArr[3]));
                        break;
                    case 10://汇票
                        gpList.add(new GrossProfitItemBean(R.color.color4, "汇票", JsonUtils.getPrice(Float.parseFloat(strPArr[2])), strPArr[3]));
                        break;
                }
            }
        }
        // Position 11 holds an already formatted total, not a pipe string, so it is added whatever
        // the split returned, with colour 0 and an empty third column, and the adapter is rebuilt.
        if (postion == 11) {
            gpList.add(new GrossProfitItemBean(0, "合计", strMsg, ""));
            onAdapter();
        }
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String string) {
        showToast(string);
        dismissProgressDialog();
    }

}

/*
 * Builds a sales dashboard with a twelve-month bar chart, four period tabs and a pie chart of each
 * operator's share of the current month. initViews sends two requests through CQDHelper with this
 * fragment as the callback, and the cases in onSuccess match the codes passed as the first
 * argument of onDoService. Code 70213 fills the bar chart. Code 200 builds the tabs and, if the
 * month has data, stores its total in allMoney and sends the code 100 request. The code 100 answer
 * becomes pie slices computed against allMoney, so it relies on the code 200 answer being handled
 * first.
 */
package com.caldevex.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.telbefen.inface.BaseCallback;
import com.telbefen.ui.MagnificentChart;
import com.telbefen.ui.MagnificentChartItem;
import com.telbefen.ui.chart.ChartBean;
import com.telbefen.utils.ConstantValue;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.MPChartHelper;
import com.telbefen.utils.TimeUtils;
import com.caldevex.adapter.FragmentAdapter;
import com.caldevex.adapter.SaleUserMoneyAdapter;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.DateChartItemBean;
import com.caldevex.bean.OrderBean;
import com.caldevex.bean.SaleUserMoneyBean;
import com.caldevex.bean.reqbean.ReqMessageEntity;
import com.caldevex.bean.reqbean.ReqServiceBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.JsonLogUtils;
import com.caldevex.utils.MySelfInfo;
import com.github.mikephil.charting.charts.BarChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartFragment extends BaseFragment implements BaseCallback {

    private MagnificentChart magnificentChart;//销售员占比饼状图
    private ListView listView;//饼状图说明列表
    private BarChart barChart1;//柱状图
    private RelativeLayout relativeLayout;
    private CQDHelper cqdHelper;
    private SaleUserMoneyAdapter moneyAdapter;
    /**
     * Holds only the slice most recently built in onSuccess; each loop pass replaces it after the
     * previous slice is added to chartItemsList.
     */
    private MagnificentChartItem firstItem;
    /**
     * Request bodies for the bar chart (serviceBean), the month total (monthBean) and the
     * per-operator split (saleBean); saleBean is built only after the month total is known.
     */
    private ReqServiceBean serviceBean,monthBean,saleBean;
    List<MagnificentChartItem> chartItemsList = new ArrayList<>();
    private List<ChartBean> datas = new ArrayList<>();
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<Fragment> fgList = new ArrayList<>();
    private List<SaleUserMoneyBean> mbList = new ArrayList<>();
    private FragmentAdapter fragAdapter;
    private SimpleDateFormat sdFormat, saleFormat;
    /**
     * Tab titles in the same order as the DateDataFragment types 0 to 3 created in onSuccess, so
     * title i labels the page built with newInstance(i).
     */
    private String[] strDate = {ConstantValue.STR_DAY, ConstantValue.STR_WEEK, ConstantValue.STR_MONTH, ConstantValue.STR_YEAR};
    /**
     * Six slice colours, indexed by slice position; the pie is capped at six slices so arrColor[i]
     * stays in range.
     */
    private int[] arrColor = {R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5, R.color.color6};
    private Calendar mCal = Calendar.getInstance();
    /**
     * Separate calendar so that moving it back for the bar-chart start leaves mCal on the current
     * date for the month requests.
     */
    private Calendar mCal2 = Calendar.getInstance();
    /**
     * allMoney is the month total used as the denominator of every pie percentage; fiveMoney sums
     * the amounts of the first five operators so the sixth slice can show the rest.
     */
    private float allMoney, fiveMoney;
    private List<DateChartItemBean> monthList = new ArrayList<>();
    private List<DateChartItemBean> saleList = new ArrayList<>();
    /**
     * Number of pie slices actually drawn: the operator count, capped at 6.
     */
    private int staffNum;
    /**
     * Bar labels and values are filled in parallel, so index i of both lists describes the same
     * month.
     */
    private List<String> xAxisValues;
    private List<Float> yAxisValues;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_salf;
    }

    @Override
    public void initViews() {
        cqdHelper = new CQDHelper(mActivity, this);
        magnificentChart = (MagnificentChart) findView(R.id.magnificentChart);
        listView = (ListView) findView(R.id.self_listView);
        barChart1 = (BarChart) findView(R.id.barChart1);
        //tabLayout
        relativeLayout = (RelativeLayout) findView(R.id.salf_two);
        tabLayout = (TabLayout) findView(R.id.sale_tab);
        viewPager = (ViewPager) findView(R.id.sale_viewpager);
        saleFormat = new SimpleDateFormat("yyyyMM");
        sdFormat = new SimpleDateFormat("yyyyMMdd");
        // End of the bar range: today's yyyyMMdd digits followed by 235959, parsed as one 14-digit
        // number in yyyyMMddHHmmss layout.
        long engTime = Long.parseLong(sdFormat.format(mCal.getTime()) + "235959");
        // Moving back 11 months and counting the current month gives twelve months in total.
        mCal2.add(Calendar.MONTH, -11);
        // Start of the bar range: the yyyyMM of the month 11 back, then day 01 and time 000000.
        long begTime = Long.parseLong(saleFormat.format(mCal2.getTime()) + "01000000");
        //柱状图（近12个月）
        serviceBean = new ReqServiceBean();
        serviceBean.setMessage(new ReqMessageEntity(70213, "" + TimeUtils.getNowMills(), MySelfInfo.getInstance().getMyUserName(), begTime, engTime, 1, 0));
        cqdHelper.onDoService(70213, JSON.toJSON(serviceBean).toString());
        Log.e("sssd", "柱状图   " + JSON.toJSON(serviceBean).toString());
        //本月总额
        monthBean = new ReqServiceBean();
        // Current-month range: the first day at 000000 through the value from
        // TimeUtils.getMonthLegLast followed by 235959.
        monthBean.setMessage(new ReqMessageEntity(70213, "" + TimeUtils.getNowMills(), MySelfInfo.getInstance().getMyUserName(), Long.parseLong(saleFormat.format(mCal.getTime()) + "01000000"), Long.parseLong(TimeUtils.getMonthLegLast(mCal.getTime())+ "235959"), 1, 0));
        // Sent with code 200 instead of 70213 so that onSuccess can tell the month total apart
        // from the bar-chart data.
        cqdHelper.onDoService(200, JSON.toJSON(monthBean).toString());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {
        showProgressDialog();
    }

    @Override
    public void onSuccess(int typeCode, Object result) {
        switch (typeCode) {
            case 70213:
                OrderBean monthOrder = JSON.parseObject((String) result, OrderBean.class);
                if (monthOrder.getMessage().getMobileDeliveryVouchersStatisticsGroup() != null) {
                    // Rows are appended to monthList, and the axes are rebuilt from the whole
                    // list.
                    monthList.addAll(monthOrder.getMessage().getMobileDeliveryVouchersStatisticsGroup());
                    xAxisValues = new ArrayList<>();
                    yAxisValues = new ArrayList<>();
                    for (int i = 0; i < monthList.size(); i++) {
                        // Amounts are divided by 10000 to match the "W" unit passed to the chart;
                        // an amount of 125000 becomes 12.5 before JsonUtils.getPrice formats it
                        // and the string is parsed back to a float.
                        yAxisValues.add(Float.parseFloat(JsonUtils.getPrice(monthList.get(i).getAmount() / 10000f)));
                        xAxisValues.add(monthList.get(i).getMonthDate());
                    }
                    MPChartHelper.setBarChart(barChart1, xAxisValues, yAxisValues, "门店销售额", 11f, R.color.mainColor,"W");
                } else {
                    // With no grouped data the bar chart is hidden rather than drawn empty.
                    barChart1.setVisibility(View.GONE);
                }
                break;
            case 200:
                // Creates one DateDataFragment per tab, type 0 to 3 matching strDate; this happens
                // whether or not the month has data.
                for (int i = 0; i < 4; i++) {
                    fgList.add(DateDataFragment.newInstance(i));
                }
                fragAdapter = new FragmentAdapter(getChildFragmentManager(), this.fgList, strDate);
                viewPager.setAdapter(fragAdapter);
                // A limit equal to the page count keeps all four pages alive when the user swipes,
                // so their loaded totals are not dropped.
                viewPager.setOffscreenPageLimit(fgList.size());
                tabLayout.setupWithViewPager(viewPager);
                OrderBean dateOrder = JSON.parseObject((String) result, OrderBean.class);
                if (dateOrder.getMessage().getMobileDeliveryVouchersStatisticsGroup() != null && !dateOrder.getMessage().getMobileDeliveryVouchersStatisticsGroup().isEmpty()) {
                    // The first group's amount is taken as the month total that the pie
                    // percentages are measured against.
                    allMoney = dateOrder.getMessage().getMobileDeliveryVouchersStatisticsGroup().get(0).getAmount();
                    //月销售放入饼图
                    saleBean = new ReqServiceBean();
                    // Same month range as monthBean; only the last constructor argument differs (2
                    // instead of 0).
                    saleBean.setMessage(new ReqMessageEntity(70213, "" + TimeUtils.getNowMills(), MySelfInfo.getInstance().getMyUserName(), Long.parseLong(saleFormat.format(mCal.getTime()) + "01000000"), Long.parseLong(TimeUtils.getMonthLegLast(mCal.getTime())+ "235959"), 1, 2));
                    JsonLogUtils.e("饼状图   " + JSON.toJSON(saleBean).toString());
                    cqdHelper.onDoService(100, JSON.toJSON(saleBean).toString());
                } else {
                    // An empty or missing month hides the whole pie section, and the code 100
                    // request is never sent.
                    relativeLayout.setVisibility(View.GONE);
                }
                break;
            case 100:
                OrderBean saleOrder = JSON.parseObject((String) result, OrderBean.class);
                if (saleOrder.getMessage().getMobileDeliveryVouchersStatisticsGroup() != null) {
                    saleList.addAll(saleOrder.getMessage().getMobileDeliveryVouchersStatisticsGroup());
                    // Caps the slices at the six available colours; with more operators,
                    // everything after the fifth is merged into the sixth slice.
                    if (saleList.size() > 6) { //显示前6个
                        staffNum = 6;
                    } else {
                        staffNum = saleList.size();
                    }
                    for (int i = 0; i < staffNum; i++) {
                        // The first five slices show single operators. When a sixth slot exists,
                        // it shows allMoney minus those five rather than the sixth operator's own
                        // amount.
                        if (i < 5) {//直接显示
                            fiveMoney += saleList.get(i).getAmount();
                            int iPer = JsonUtils.getPercentage(saleList.get(i).getAmount(), allMoney);
                            // Percentages that round to 0 are raised to 1 so a small operator
                            // still gets a visible slice and a non-zero legend entry.
                            if (iPer == 0) {
                                iPer = 1;
                            }
                            firstItem = new MagnificentChartItem("Json" + i, iPer, arrColor[i]);
                            chartItemsList.add(firstItem);
                            mbList.add(new SaleUserMoneyBean(arrColor[i], saleList.get(i).getOperator()+":  " + iPer + "%", JsonUtils.getPrice(saleList.get(i).getAmount()) + "元"));
                        } else {
                            // By the time i reaches 5, fiveMoney holds the sum of the first five
                            // amounts; with allMoney 1000 and those five summing to 800, this
                            // slice covers the remaining 200.
                            int iPer = JsonUtils.getPercentage(allMoney-fiveMoney, allMoney);
                            if (iPer == 0) {
                                iPer = 1;
                            }
                            firstItem = new MagnificentChartItem("Json" + i, iPer, arrColor[i]);
                            chartItemsList.add(firstItem);
                            mbList.add(new SaleUserMoneyBean(arrColor[i], "其他:  " + iPer + "%", JsonUtils.getPrice(allMoney - fiveMoney) + "元"));

                        }
                    }
                    magnificentChart.setAnimationState(true);
                    magnificentChart.setChartItemsList(chartItemsList);
                    // Slice values are percentages, so the chart maximum is 100.
                    magnificentChart.setMaxValue(100);
                    // The legend list is built in slice order, so row i carries the colour of
                    // slice i.
                    moneyAdapter = new SaleUserMoneyAdapter(mActivity, mbList);
                    listView.setAdapter(moneyAdapter);
                } else {
                    relativeLayout.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String message) {

    }
}

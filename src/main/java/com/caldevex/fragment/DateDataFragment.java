/*
 * Shows four money totals for one day, week, month or year, chosen by the "type" argument (0 to
 * 3), and lets the user step between periods. initData picks the display and request formats for
 * the type, sets beginTime and endTime as yyyyMMddHHmmss-shaped numbers, and calls initReq to send
 * request 70207; onSuccess writes the answer's four amounts into the text views. The back and
 * forward arrows move the shared calendar mCal by one period and request again. Tapping the date
 * opens a picker, built for every type except week, whose selection goes through getTime, which
 * recomputes the range, moves mCal and requests.
 */
package com.caldevex.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.TimeUtils;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.DateChartItemBean;
import com.caldevex.bean.OrderBean;
import com.caldevex.bean.reqbean.ReqMessageEntity;
import com.caldevex.bean.reqbean.ReqServiceBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.MySelfInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateDataFragment extends BaseAdapterFragment implements BaseCallback {

    private ImageView imgDateBack, imgDateForward;
    private TextView textDate;
    private TextView money1,money2,money3,money4;
    private TimePickerView pvTime;
    /**
     * Picker column labels; initTimePicker copies them into strDay, strMonth and strYear only for
     * the columns that the page type shows.
     */
    private final String DAY = "日", MONTH = "月", YEAR = "年";
    private String strDay = "", strMonth = "", strYear = "";
    /**
     * Column flags passed to the picker's setType, in the library's order of year, month, day,
     * hour, minute, second.
     */
    private boolean[] pvArr = new boolean[6];
    /**
     * Page type from the arguments: 0 day, 1 week, 2 month, 3 year; every switch in this class
     * branches on it.
     */
    private int index;
    private boolean isCenterLabel = false;
    /**
     * format produces the text shown in textDate; reqFormat produces the leading digits of the
     * request range.
     */
    private SimpleDateFormat format = null;
    private SimpleDateFormat reqFormat = null;
    private String strTvTitle;
    private List<DateChartItemBean> ansList = new ArrayList<>();
    private CQDHelper cqdHelper;
    private ReqServiceBean serviceBean;
    /**
     * Range bounds sent with each request, for example a day D becomes D000000 to D235959.
     */
    private long beginTime, endTime;
    /**
     * Suffixes that turn a date's digits into the first and last second of that day.
     */
    private String strBeginTime = "000000", strEndTime = "235959";
    /**
     * Cursor for the period on screen; arrows and picker selections move it, and the week bounds
     * and month end are derived from it.
     */
    private Calendar mCal = Calendar.getInstance();
    /**
     * Stores the type in the arguments bundle, which Android keeps when it recreates the fragment.
     */
    public static DateDataFragment newInstance(int type) {
        DateDataFragment tabFragment = new DateDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.activity_date_data_fragment;
    }

    @Override
    public void initViews() {
        // Requires the fragment to be created through newInstance so the arguments bundle and
        // "type" exist.
        index = getArguments().getInt("type");
        textDate = (TextView) findView(R.id.date_top_text_date);
        imgDateBack = (ImageView) findView(R.id.date_top_img_back);
        imgDateForward = (ImageView) findView(R.id.date_top_img_forward);
        money1 = (TextView)findView(R.id.date_item_money);
        money2 = (TextView)findView(R.id.date_item_money2);
        money3 = (TextView)findView(R.id.date_item_money3);
        money4 = (TextView)findView(R.id.date_item_money4);
    }

    @Override
    public void initListener() {
        textDate.setOnClickListener(this);
        imgDateBack.setOnClickListener(this);
        imgDateForward.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
        // Each case sets the first label and the first range; the request is sent once after the
        // switch.
        switch (index) {
            case 0:
                initTimePicker();
                // Only the day picker gets a title, because only case 0 sets strTvTitle before
                // building the picker.
                strTvTitle = "今日";
                format = new SimpleDateFormat("yyyy年MM月dd日");
                textDate.setText(TimeUtils.getNowString(format));
                // getTime's day case reuses this reqFormat, so it must be set before the user can
                // pick a date.
                reqFormat = new SimpleDateFormat("yyyyMMdd");
                 beginTime =  Long.parseLong(TimeUtils.getNowString(reqFormat)+strBeginTime);
                 endTime = Long.parseLong(TimeUtils.getNowString(reqFormat)+strEndTime);
                break;
            case 1:
                // Week has no picker, so pvTime stays null and tapping the date does nothing.
                strTvTitle = "";
                format = new SimpleDateFormat("yyyy年MM月dd日");
                // The second argument 0 yields the displayed text, while 1 yields the digits
                // parsed into the range below.
                textDate.setText(TimeUtils.getWeekStartTime(mCal, 0) + "至"+ TimeUtils.getWeekEndTime(mCal, 0));
                reqFormat = new SimpleDateFormat("yyyyMMdd");
                beginTime =  Long.parseLong(TimeUtils.getWeekStartTime(mCal, 1)+strBeginTime);
                endTime =Long.parseLong(TimeUtils.getWeekEndTime(mCal, 1)+strEndTime);
                break;
            case 2:
                strTvTitle = "";
                format = new SimpleDateFormat("MM月");
                textDate.setText(TimeUtils.getNowString(format));
                initTimePicker();
                reqFormat = new SimpleDateFormat("yyyyMM");
                // The month starts on day 01 at 000000; the end comes from
                // TimeUtils.getMonthLegLast for the month held in mCal.
                beginTime =  Long.parseLong(TimeUtils.getNowString(reqFormat)+ "01"+strBeginTime);
                endTime =Long.parseLong(TimeUtils.getMonthLegLast(mCal.getTime())+strEndTime);
                break;
            case 3:
                strTvTitle = "";
                format = new SimpleDateFormat("yyyy年");
                textDate.setText(TimeUtils.getNowString(format));
                reqFormat = new SimpleDateFormat("yyyy");
                // A year spans 0101000000 to 1231235959 after its four digits.
                beginTime =  Long.parseLong(TimeUtils.getNowString(reqFormat)+"0101"+strBeginTime);
                endTime =Long.parseLong(TimeUtils.getNowString(reqFormat)+"1231"+strEndTime);
                initTimePicker();
                break;
        }
        initReq();
    }

    /**
     * Each call shows the progress dialog, which onSuccess or onError dismisses, and sends a fresh
     * 70207 request with the current beginTime and endTime. The arguments come in a different
     * order from ChartFragment's requests: the range comes before the user name.
     */
    private void initReq() {
        showProgressDialog();
        ansList.clear();
        serviceBean = new ReqServiceBean();
        serviceBean.setMessage(new ReqMessageEntity(70207, "" + TimeUtils.getNowMills(), beginTime, endTime, MySelfInfo.getInstance().getMyUserName(), 1, 1));
        cqdHelper = new CQDHelper(mActivity, this);
        cqdHelper.onDoService(70207, JSON.toJSON(serviceBean).toString());
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.date_top_img_back:
                format.format(mCal.getTime());//初始数据
                if (index == 0) {
                    reqFormat = new SimpleDateFormat("yyyyMMdd");
                    // Day steps by one calendar day, so month and year boundaries roll over as
                    // Calendar defines them.
                    mCal.add(Calendar.DAY_OF_MONTH, -1);
                    beginTime = Long.parseLong(reqFormat.format(mCal.getTime())+strBeginTime);
                    endTime =Long.parseLong(reqFormat.format(mCal.getTime())+strEndTime);
                } else if (index == 1) {
                    // Moving seven days keeps the cursor in the previous week, and the week bounds
                    // are then recomputed from it.
                    mCal.add(Calendar.DAY_OF_MONTH, -7);
                    beginTime =  Long.parseLong(TimeUtils.getWeekStartTime(mCal, 1)+strBeginTime);
                    endTime =Long.parseLong(TimeUtils.getWeekEndTime(mCal, 1)+strEndTime);
                } else if (index == 2) {
                    reqFormat = new SimpleDateFormat("yyyyMM");
                    // Calendar clamps a day that does not exist in the target month, such as the
                    // 31st, to that month's last day; the range uses only year and month, so the
                    // clamp has no effect on it.
                    mCal.add(Calendar.MONTH, -1);
                    beginTime =  Long.parseLong(reqFormat.format(mCal.getTime())+ "01"+strBeginTime);
                    endTime =Long.parseLong(TimeUtils.getMonthLegLast(mCal.getTime())+strEndTime);
                } else if (index == 3) {
                    reqFormat = new SimpleDateFormat("yyyy");
                    mCal.add(Calendar.YEAR, -1);
                    beginTime =  Long.parseLong(reqFormat.format(mCal.getTime())+"0101"+strBeginTime);
                    endTime =Long.parseLong(reqFormat.format(mCal.getTime())+"1231"+strEndTime);
                }
                // Week labels need both bounds, while the other types show the cursor in their
                // single display format.
                if (index == 1) {
                    textDate.setText(TimeUtils.getWeekStartTime(mCal, 0) + " 至 " + TimeUtils.getWeekEndTime(mCal, 0));
                } else {
                    textDate.setText(""+format.format(mCal.getTime()));
                }
                initReq();
                break;
            case R.id.date_top_img_forward:
                format.format(mCal.getTime());//初始数据
                if (index == 0) {
                    reqFormat = new SimpleDateFormat("yyyyMMdd");
                    mCal.add(Calendar.DAY_OF_MONTH, 1);
                    beginTime = Long.parseLong(reqFormat.format(mCal.getTime())+strBeginTime);
                    endTime =Long.parseLong(reqFormat.format(mCal.getTime())+strEndTime);
                } else if (index == 1) {
                    mCal.add(Calendar.DAY_OF_MONTH, 7);
                    beginTime =  Long.parseLong(TimeUtils.getWeekStartTime(mCal, 1)+strBeginTime);
                    endTime =Long.parseLong(TimeUtils.getWeekEndTime(mCal, 1)+strEndTime);
                } else if (index == 2) {
                    reqFormat = new SimpleDateFormat("yyyyMM");
                    mCal.add(Calendar.MONTH, 1);
                    beginTime =  Long.parseLong(reqFormat.format(mCal.getTime())+ "01"+strBeginTime);
                    endTime =Long.parseLong(TimeUtils.getMonthLegLast(mCal.getTime())+strEndTime);
                } else if (index == 3) {
                    reqFormat = new SimpleDateFormat("yyyy");
                    mCal.add(Calendar.YEAR, 1);
                    beginTime =  Long.parseLong(reqFormat.format(mCal.getTime())+"0101"+strBeginTime);
                    endTime =Long.parseLong(reqFormat.format(mCal.getTime())+"1231"+strEndTime);
                }
                if (index == 1) {
                    textDate.setText(TimeUtils.getWeekStartTime(mCal, 0) + "至" + TimeUtils.getWeekEndTime(mCal, 0));
                } else {
                    textDate.setText(""+format.format(mCal.getTime()));
                }
                initReq();
                break;
            case R.id.date_top_text_date:
                // Null for the week page, since initTimePicker is never called for type 1.
                if (pvTime != null) {
                    pvTime.show(v);
                }
                break;
        }
    }

    @Override
    protected void onNetReload(View v) {
    }

    /**
     * Configures and builds the picker for the current type; it opens on mCal and is limited to
     * dates from the set start through the end of the current year.
     */
    private void initTimePicker() {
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
            default:
                break;
        }
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 1 here means February. The range below ends on
        // December 31 of the current year.
        startDate.set(2007, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);
        // A selection passes through getTime, which also moves mCal and sends a new request before
        // the label is updated.
        pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textDate.setText(getTime(date));
            }
        }).setType(pvArr)
                .setLabel(strYear, strMonth, strDay, "", "", "")
                .setTitleText(strTvTitle)
                .isCenterLabel(isCenterLabel)
                .setDividerColor(mActivity.getResources().getColor(R.color.lineColor))
                .setContentSize(21)
                .setDate(mCal)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x66000000)
                .setDecorView(null)
                .setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))
                .setCancelColor(mActivity.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))
                .build();

    }

    /**
     * Called only from the picker callback, so index 1 never reaches it. It updates the range for
     * the picked date, moves mCal there so the arrows continue from it, sends the request, and
     * returns the label text.
     */
    private String getTime(Date date) {
        switch (index) {
            case 0:
                format = new SimpleDateFormat("yyyy年MM月dd日");
                // The day case uses the yyyyMMdd reqFormat left by initData or by the arrows,
                // instead of creating a new one.
                beginTime =  Long.parseLong(reqFormat.format(date)+strBeginTime);
                endTime = Long.parseLong(reqFormat.format(date)+strEndTime);
                break;
            case 2:
                format = new SimpleDateFormat("MM月");
                reqFormat = new SimpleDateFormat("yyyyMM");
                beginTime =  Long.parseLong(reqFormat.format(date)+ "01"+strBeginTime);
                endTime =Long.parseLong(TimeUtils.getMonthLegLast(date)+strEndTime);
                break;
            case 3:
                format = new SimpleDateFormat("yyyy年");
                reqFormat = new SimpleDateFormat("yyyy");
                beginTime =  Long.parseLong(reqFormat.format(date)+"0101"+strBeginTime);
                endTime =Long.parseLong(reqFormat.format(date)+"1231"+strEndTime);
                break;
            default:
                break;
        }
        mCal.setTime(date);
        initReq();
        return format.format(date);
    }

    @Override
    public void onSuccess(int typeCode, Object result) {
        dismissProgressDialog();
        OrderBean baseBean = JSON.parseObject((String) result, OrderBean.class);
        // Without a message body the previous amounts stay on screen.
        if (baseBean.getMessage()!=null) {
            money1.setText(baseBean.getMessage().getAmount()+" 元");
            money2.setText(baseBean.getMessage().getChargeAmt()+" 元");
            money3.setText(baseBean.getMessage().getCollectionAmt()+" 元");
            money4.setText(baseBean.getMessage().getCashAmt()+" 元");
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
        dismissProgressDialog();
    }
}

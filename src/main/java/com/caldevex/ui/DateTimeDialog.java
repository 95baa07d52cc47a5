/*
 * A dialog for picking a start and end date on an MNCalendar, showing each end as a year label and
 * a month-day label, then passing the pair to a callback. Tapping the start or end area sets
 * onPos, which decides which date the next calendar tap writes and which marker, "起" or "止", goes
 * into the shared mEventDatas list sent back to the calendar. A year-month wheel picker, opened
 * from the calendar's own item click, moves the calendar to the chosen month. The sure button
 * checks that the end is not before the start and, when intTime is above zero, that the span fits,
 * before calling the listener and dismissing.
 */
package com.caldevex.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.telbefen.utils.ToastUtils;
import com.caldevex.hj.R;
import com.maning.calendarlibrary.MNCalendar;
import com.maning.calendarlibrary.constant.MNConst;
import com.maning.calendarlibrary.listeners.OnCalendarItemClickListener;
import com.maning.calendarlibrary.model.MNCalendarConfig;
import com.maning.calendarlibrary.model.MNCalendarEventModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * @Function  日期选择器
 */

@SuppressLint("SimpleDateFormat")
public class DateTimeDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept for resource lookups (colors, drawables) and for the toasts shown when validation
     * fails.
     */
    private Context mContext;

    /*开始控件*/
    private RelativeLayout relatStart;
    private TextView tvStartYear;
    private TextView tvStartDay;
    private Button btnStart;

    /*结束控件*/
    private RelativeLayout relatEnd;
    private TextView tvEndYear;
    private TextView tvEndDay;
    private Button btnEnd;

    /*下面确定*/
    private Button btnSure;
    private FrameLayout mFrameLayout;

    /**
     * date1 is the start and date2 the end; initView sets both to today's midnight, and later
     * calendar taps overwrite whichever one onPos selects.
     */
    private Date date1;
    private Date date2;
    private MNCalendar mnCalendar;
    /**
     * 1 means the start is being edited and 2 the end; the calendar tap handler treats any value
     * other than 1 as the end.
     */
    private int onPos = 1;//当前点击的位置
    /**
     * The two formatters split one date across two labels, for example the year on one line and
     * the month and day on the other.
     */
    private SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy年");
    private SimpleDateFormat formatter2 = new SimpleDateFormat("MM月dd日");

    // 年月选择器
    private TimePickerView pvTime;
    private Calendar mCal = Calendar.getInstance();
    /**
     * Holds the start and end markers drawn on the calendar; it is rebuilt in place and handed
     * back to the calendar after every tap.
     */
    private ArrayList<MNCalendarEventModel> mEventDatas = new ArrayList<>();

    /**
     * Replaced in initTimePicker, which keeps only the first two flags true so the wheel shows
     * year and month.
     */
    private boolean[] pvArr = new boolean[6];// 判断显示默认年月日时分秒的

    /**
     * The largest allowed span in days, counting both ends; zero turns the length check off.
     */
    private int intTime = 0;

    /**
     * 下面添加调用的回调
     */
    public interface OnItemClickLitener {
        /**
         * Called only from the sure button, and only after both range checks pass.
         */
        void onItemClick(Date StartTime, Date EndTime);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * With no listener set, a valid selection neither reports nor dismisses, so the dialog stays
     * open.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * @param intTime 指定日期区间！或者不指定传0即可
     */
    public DateTimeDialog(@NonNull Context context, @StyleRes int themeResId, int intTime) {
        super(context, themeResId);
        mContext = context;

        this.intTime = intTime;

        // The layout must be set before initView, because every findViewById there looks up views
        // inside this content.
        setContentView(R.layout.dialog_date_time);
        initView();
    }

    public DateTimeDialog(@NonNull Context context, @StyleRes int themeResId) {
        this(context, themeResId, 0);
    }

    private void initView() {
        /*开始控件*/
        relatStart = (RelativeLayout) findViewById(R.id.dialog_date_time_relative_start);
        relatEnd = (RelativeLayout) findViewById(R.id.dialog_date_time_relative_end);
        tvStartYear = (TextView) findViewById(R.id.dialog_date_time_text_start_year);
        tvEndYear = (TextView) findViewById(R.id.dialog_date_time_text_end_year);
        tvStartDay = (TextView) findViewById(R.id.dialog_date_time_text_start_day);
        tvEndDay = (TextView) findViewById(R.id.dialog_date_time_text_end_day);
        btnStart = (Button) findViewById(R.id.dialog_date_time_btn_start);
        btnEnd = (Button) findViewById(R.id.dialog_date_time_btn_end);

        /*下面确定*/
        btnSure = (Button) findViewById(R.id.dialog_date_time_btn_sure);

        /*年月选择器容器*/
        mFrameLayout = (FrameLayout) findViewById(R.id.dialog_date_time_bom_frame);

        /*添加监听*/
        relatStart.setOnClickListener(this);
        relatEnd.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        btnEnd.setOnClickListener(this);

        mnCalendar = (MNCalendar) findViewById(R.id.dialog_date_time_calendar);
        // The labels are filled before the time is reset, which is harmless because the formats
        // show only year, month and day.
        tvStartYear.setText(formatter1.format(mCal.getTime()));
        tvStartDay.setText(formatter2.format(mCal.getTime()));
        // Both ends start at today's midnight, matching the dates that calendar clicks supply.
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        date1 = mCal.getTime();
        date2 = mCal.getTime();
        tvEndYear.setText(formatter1.format(mCal.getTime()));
        tvEndDay.setText(formatter2.format(mCal.getTime()));
        MNCalendarConfig build = new MNCalendarConfig.Builder()
                .setMnCalendar_colorWeek("#333333")//字体颜色
                .setMnCalendar_colorLunar("#FF0000")//农历字体颜色
                .setMnCalendar_colorSolar("#333333")//字体颜色
                .setMnCalendar_colorTodayBg("#00000000")//当天背景颜色
                .setMnCalendar_colorTodayText("#FB7676")//当天字体颜色
                .setMnCalendar_colorOtherMonth("#ffffff")//其他月份字体颜色
                .setMnCalendar_colorTitle("#333333")//顶部文字颜色
                .setMnCalendar_colorSelected("#666666")
                .setMnCalendar_showLunar(false)
                .setMnCalendar_showWeek(true)
                .setMnCalendar_TitleDateFormat("yyyy年MM月")
                .build();
        mnCalendar.setConfig(build);

        // Built before the calendar listeners are attached, so pvTime is already set by the time
        // the item click handler can run.
        initTimePicker();

        mnCalendar.setOnCalendarItemClickListener(new OnCalendarItemClickListener() {
            @Override
            public void onClick(Date date) {
                // The tap updates only the end chosen by the last start or end click, so the user
                // can re-pick one side without touching the other.
                if (onPos == 1) {
                    date1 = date;
                    tvStartYear.setText(formatter1.format(date));
                    tvStartDay.setText(formatter2.format(date));

                    /*点击起始日期,设置样式*/
                    try {
                        MNCalendarEventModel mnCalendarEventModel = new MNCalendarEventModel();
                        mnCalendarEventModel = new MNCalendarEventModel();
                        // Formatting and then parsing with the library's own day format rebuilds
                        // the date from only the fields that format keeps, so the marker matches
                        // the library's day key.
                        mnCalendarEventModel.setEventDate(MNConst.sdf_yyy_MM_dd.parse(MNConst.sdf_yyy_MM_dd.format(date)));
                        mnCalendarEventModel.setEventInfo("起");
                        mnCalendarEventModel.setEventBgColor("#27bc6b");
                        mnCalendarEventModel.setEventTextColor("#FFFFFF");
                        // An existing start entry is replaced in place; if none is found, the new
                        // marker is appended.
                        boolean hasStart = false;
                        if (!mEventDatas.isEmpty()) {
                            for (int i = 0; i < mEventDatas.size(); i++) {
                                if (mEventDatas.get(i).getEventInfo().equals("起")) {
                                    mEventDatas.remove(i);
                                    mEventDatas.add(i, mnCalendarEventModel);
                                    hasStart = true;
                                }
                            }
                        }
                        if (!hasStart) {
                            mEventDatas.add(mnCalendarEventModel);
                        }
                        // The whole list is passed each time, so the start marker and any end
                        // marker are redrawn together.
                        mnCalendar.setEventDatas(mEventDatas);
                    } catch (Exception e) {
                    }
                } else {
                    date2 = date;
                    tvEndYear.setText(formatter1.format(date));
                    tvEndDay.setText(formatter2.format(date));

                    /*点击结束日期,设置样式*/
                    try {
                        MNCalendarEventModel mnCalendarEventModel = new MNCalendarEventModel();
                        mnCalendarEventModel = new MNCalendarEventModel();
                        mnCalendarEventModel.setEventDate(MNConst.sdf_yyy_MM_dd.parse(MNConst.sdf_yyy_MM_dd.format(date)));
                        mnCalendarEventModel.setEventInfo("止");
                        mnCalendarEventModel.setEventBgColor("#F84356");
                        mnCalendarEventModel.setEventTextColor("#FFFFFF");
                        mEventDatas.add(mnCalendarEventModel);
                        if (!mEventDatas.isEmpty()) {
                            for (int i = 0; i < mEventDatas.size(); i++) {
                                if (mEventDatas.get(i).getEventInfo().equals("止")) {
                                    mEventDatas.remove(i);
                                    mEventDatas.add(i, mnCalendarEventModel);
                                }
                            }
                        } else {
                            mEventDatas.add(mnCalendarEventModel);
                        }
                        mnCalendar.setEventDatas(mEventDatas);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onLongClick(Date date) {
            }
        });

        // This handler opens the year-month wheel; picking a value there jumps the calendar to
        // that month rather than choosing a date.
        mnCalendar.setOnItemClickLitener(new MNCalendar.OnItemClickLitener() {
            @Override
            public void onItemClick(View view) {
                if (pvTime != null) {
                    pvTime.show();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The start area and start button share one branch, and the end area and end button share
        // the other, so either part of each side selects it.
        switch (v.getId()) {
            case R.id.dialog_date_time_relative_start:
            case R.id.dialog_date_time_btn_start:
                onPos = 1;
                relatStart.setBackgroundColor(mContext.getResources().getColor(R.color.gray2));
                relatEnd.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                // The two shapes act as the active and inactive looks: the end branch below swaps
                // them, giving the active button date_start_shape.
                btnStart.setBackground(mContext.getResources().getDrawable(R.drawable.date_start_shape));
                btnEnd.setBackground(mContext.getResources().getDrawable(R.drawable.date_end_shape));
                btnStart.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                btnEnd.setTextColor(mContext.getResources().getColor(R.color.textDefault2));

                // Moves the calendar to the stored start so the user sees the date being edited;
                // the end branch does the same with date2.
                mnCalendar.setCurrentDate(date1);
                break;
            case R.id.dialog_date_time_relative_end:
            case R.id.dialog_date_time_btn_end:
                onPos = 2;
                relatEnd.setBackgroundColor(mContext.getResources().getColor(R.color.gray2));
                relatStart.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                btnStart.setBackground(mContext.getResources().getDrawable(R.drawable.date_end_shape));
                btnEnd.setBackground(mContext.getResources().getDrawable(R.drawable.date_start_shape));
                btnEnd.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                btnStart.setTextColor(mContext.getResources().getColor(R.color.textDefault2));

                mnCalendar.setCurrentDate(date2);
                break;
            case R.id.dialog_date_time_btn_sure:

                // An end equal to the start is accepted, so a single-day range is valid.
                if (date2.getTime() >= date1.getTime()) {
                    if (intTime == 0) {
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onItemClick(date1, date2);
                            dismiss();
                        }
                    } else {
                        // Integer division drops partial days. With intTime 7, a start on the 1st
                        // and an end on the 7th, both at midnight, give 6 days, and 6 <= 6 passes.
                        // An end on the 8th gives 7, which fails and shows the toast.
                        long time = date2.getTime() - date1.getTime();
                        time = time / (24 * 60 * 60 * 1000);  //天数

                        if (time <= (intTime - 1)) {
                            if (mOnItemClickLitener != null) {
                                mOnItemClickLitener.onItemClick(date1, date2);
                                dismiss();
                            }
                        } else {
                            // The dialog stays open on this path, so the user can change either
                            // date and press sure again.
                            ToastUtils.showShort(mContext, "最多只能选择" + intTime + "天~");
                        }

                    }
                } else {
                    ToastUtils.showShort(mContext, "结束时间不能早于开始时间~");
                }
                break;
        }
    }

    // 年月选择器
    private void initTimePicker() {
        // The six flags are read as year, month, day, hour, minute and second, so only the year
        // and month wheels appear.
        pvArr = new boolean[]{true, true, false, false, false, false};
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, hence 1 - 1 for January here and 12 - 1 for December
        // below, giving a range from 1990-01-01 to 2030-12-31.
        startDate.set(1990, 1 - 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 12 - 1, 31);

        //时间选择器
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the calendar's displayed month changes here; date1, date2 and the markers
                // stay as they were until the user taps a day.
                mnCalendar.setCurrentDate(date);
            }
        })
                .setType(pvArr)
                .setLabel("年", "月", "", "", "", "")
                .setTitleText("")
                .isCenterLabel(true)
                .setDividerColor(mContext.getResources().getColor(R.color.lineColor))
                .setContentSize(21)
                .setDate(mCal)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x66000000)  //设置外部遮罩颜色
                .setDecorView(mFrameLayout)
                .setSubmitColor(mContext.getResources().getColor(R.color.mainColor))
                .setCancelColor(mContext.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mContext.getResources().getColor(R.color.mainColor))
                .build();

    }

}

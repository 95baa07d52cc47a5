/*
 * A compound header view that shows one date period between back and forward arrows and reports
 * that period to a listener. The constructor inflates the layout, sets the shared Calendar mCal to
 * now and renders it. setTimeType chooses the kind of period. Each arrow click moves mCal by one
 * day, week, month or year, redraws the label and calls OnTimeListener.onLeftTime with strings
 * formatted for a request. A listener set after construction misses the first render, because
 * initView runs before any listener can be attached.
 */
package com.caldevex.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbefen.utils.TimeUtils;
import com.caldevex.hj.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */
public class TimeTopLayout extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private ImageView imgBack;
    private TextView textTime;
    private ImageView imgWard;

    /**
     * The single cursor date shared by rendering and both arrows. Every step changes it in place,
     * so the shown period always comes from its current value.
     */
    private Calendar mCal = Calendar.getInstance();
    /**
     * Label format for day mode and for both sides of custom mode: year, month and day, each
     * followed by its unit character.
     */
    private SimpleDateFormat date0Format = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat date2Format = new SimpleDateFormat("MM");
    private SimpleDateFormat date3Format = new SimpleDateFormat("yyyy");//设置日期格式
    /**
     * The back formats are sent to the listener and never shown: 8 digits in day mode, 6 digits in
     * month mode. Year mode reuses date3Format for both the label and the callback.
     */
    private SimpleDateFormat back0Format = new SimpleDateFormat("yyyyMMdd");//设置日期格式
    private SimpleDateFormat back1Format = new SimpleDateFormat("yyyyMM");//设置日期格式
    /**
     * Picks the branch in onSetDeta and onClick. Only 0 to 3 let the arrows move mCal; with any
     * other value an arrow click does nothing.
     */
    private int timeType = 0;  //默认按日

    /**
     * Public, so it can be assigned directly as well as through setOnTimeListener. It is
     * null-checked before every call.
     */
    public OnTimeListener timeListener;

    public TimeTopLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this as root attaches the layout's children to this LinearLayout, which
        // is what lets initView find them, so this must run first.
        LayoutInflater.from(context).inflate(R.layout.time_choice_view, this);
        initView();

    }

    private void initView() {
        imgBack = findViewById(R.id.date_top_img_back);
        textTime = findViewById(R.id.date_top_text_date);
        imgWard = findViewById(R.id.date_top_img_forward);

        imgBack.setOnClickListener(this);
        imgWard.setOnClickListener(this);
        // The label is registered as well, but onClick has no case for its id, so tapping it has
        // no effect here.
        textTime.setOnClickListener(this);
        // Resets the cursor to the current moment and renders. No listener can be set yet, so this
        // first render sends no callback.
        mCal.setTime(new Date(System.currentTimeMillis()));
        onSetDeta();
    }

    /**
     * 按日、按周、按月、按年、自选
     */
    private void onSetDeta() {

        // Visibility is reset first so that switching from type 4 or 100 back to a stepping mode
        // shows the arrows again.
        imgWard.setVisibility(VISIBLE);
        imgBack.setVisibility(VISIBLE);
        switch (timeType) {
            case 0: //按日
                textTime.setText(date0Format.format(mCal.getTime()));
                if (timeListener != null) {
                    timeListener.onLeftTime(back0Format.format(mCal.getTime()),"");
                }
                break;
            case 1: //按周
                // The week label joins the two strings TimeUtils returns for mCal with " 至 ". Here
                // the label and the callback both pass 0, while the arrow handlers pass 1 for the
                // callback.
                textTime.setText(TimeUtils.getWeekStartTime(mCal,0) + " 至 " + TimeUtils.getWeekEndTime(mCal,0));
                if (timeListener != null) {
                    timeListener.onLeftTime(TimeUtils.getWeekStartTime(mCal,0), TimeUtils.getWeekEndTime(mCal,0));
                }
                break;
            case 2://按月
                textTime.setText(date2Format.format(mCal.getTime()) + "月");
                if (timeListener != null) {
                    timeListener.onLeftTime(back1Format.format(mCal.getTime()),"");
                }
                break;
            case 3: //按年
                textTime.setText(date3Format.format(mCal.getTime())+ "年");
                if (timeListener != null) {
                    timeListener.onLeftTime(date3Format.format(mCal.getTime()),"");
                }
                break;
            case 4://自选
                // Custom mode formats mCal on both sides of "-" and sends no callback. The arrows
                // are hidden, so mCal cannot be stepped from this view.
                textTime.setText(date0Format.format(mCal.getTime()) + "-" + date0Format.format(mCal.getTime()));
                imgWard.setVisibility(GONE);
                imgBack.setVisibility(GONE);
                break;
            // Hides the arrows and leaves the label text as it is, for example a text set earlier
            // through setTitle.
            case 100: //默认显示
                imgWard.setVisibility(GONE);
                imgBack.setVisibility(GONE);
                break;


        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Only the back and forward arrows have cases.
        switch (view.getId()) {
            case R.id.date_top_img_back:
                switch (timeType) {
                    case 0: //按日
                        // Calendar.add rolls across month and year boundaries. For example, one
                        // day back from the 1st lands on the last day of the previous month.
                        mCal.add(Calendar.DATE, -1);
                        textTime.setText("" + date0Format.format(mCal.getTime()));
                        if (timeListener != null) {
                            timeListener.onLeftTime(back0Format.format(mCal.getTime()),"");
                        }
                        break;
                    case 1: //按周
                        // Steps a whole week from wherever mCal is, so the weekday stays the same.
                        // TimeUtils recomputes the start and end strings from the new date.
                        mCal.add(Calendar.DATE, -7);
                        textTime.setText(TimeUtils.getWeekStartTime(mCal,0) + " 至 " + TimeUtils.getWeekEndTime(mCal,0));
                        if (timeListener != null) {
                            timeListener.onLeftTime(TimeUtils.getWeekStartTime(mCal,1),  TimeUtils.getWeekEndTime(mCal,1));
                        }
                        break;
                    case 2://按月
                        // Calendar.add clamps the day when the target month is shorter, so the
                        // 31st minus one month lands on that month's last day. Switching to day
                        // mode later shows the clamped day.
                        mCal.add(Calendar.MONTH, -1);
                        textTime.setText(date2Format.format(mCal.getTime()) + "月");
                        if (timeListener != null) {
                            timeListener.onLeftTime(back1Format.format(mCal.getTime()),"");
                        }
                        break;
                    case 3: //按年
                        // mCal.YEAR is the static Calendar.YEAR reached through the instance. A 29
                        // February cursor becomes 28 February.
                        mCal.add(mCal.YEAR, -1);
                        textTime.setText(date3Format.format(mCal.getTime()) + "年");
                        if (timeListener != null) {
                            timeListener.onLeftTime(date3Format.format(mCal.getTime()),"");
                        }
                        break;
                }
                break;
            case R.id.date_top_img_forward:
                switch (timeType) {
                    case 0: //按日
                        // Mirrors the back arrow with positive amounts and the same labels and
                        // callbacks.
                        mCal.add(Calendar.DATE, 1);
                        textTime.setText("" + date0Format.format(mCal.getTime()));
                        if (timeListener != null) {
                            timeListener.onLeftTime(back0Format.format(mCal.getTime()),"");
                        }
                        break;
                    case 1: //按周
                        mCal.add(Calendar.DATE, 7);
                        textTime.setText(TimeUtils.getWeekStartTime(mCal,0) + " 至 " + TimeUtils.getWeekEndTime(mCal,0));
                        if (timeListener != null) {
                            timeListener.onLeftTime(TimeUtils.getWeekStartTime(mCal,1), TimeUtils.getWeekEndTime(mCal,1));
                        }
                        break;
                    case 2://按月
                        mCal.add(Calendar.MONTH, 1);
                        textTime.setText(date2Format.format(mCal.getTime()) + "月");
                        if (timeListener != null) {
                            timeListener.onLeftTime(back1Format.format(mCal.getTime()),"");
                        }
                        break;
                    case 3: //按年
                        mCal.add(mCal.YEAR, 1);
                        textTime.setText(date3Format.format(mCal.getTime()) + "年");
                        if (timeListener != null) {
                            timeListener.onLeftTime(date3Format.format(mCal.getTime()),"");
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 0.按日 1.按周 2.按月 3.按年 4.自选 100.默认显示
     */
    public void setTimeType(int mType) {
        // Stores the mode and re-renders at once, which fires the listener once if one is set.
        timeType = mType;
        onSetDeta();
    }

    public void setTimeDate(Date date) {
        // Only moves the cursor, without a redraw or a callback. Call it before setTimeType or
        // before an arrow click for the new date to appear.
        mCal.setTime(date);
    }

    public void setTitle(String strTitle) {
        // Overwrites the label directly. The next render or arrow click replaces this text with a
        // formatted period.
        if(textTime != null) {
            textTime.setText(strTitle);
        }
    }

    /**
     * 设置监听
     */
    public void setOnTimeListener(OnTimeListener timeListener) {
        this.timeListener = timeListener;
    }

    /**
     * startTime carries the formatted period. endTime is "" in every mode except week mode.
     */
    public interface OnTimeListener {
        void onLeftTime(String startTime, String endTime);
    }
}

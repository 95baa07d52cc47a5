// Stand-in for the MNCalendar library's month view (com.maning.calendarlibrary.MNCalendar) in the
// app's modified form: a plain month grid. A title row (tap it: OnItemClickLitener.onItemClick),
// an optional week-day row, then six weeks of day cells starting on Sunday. Each day cell is a
// TextView tagged with its Date at midnight; tapping it calls
// OnCalendarItemClickListener.onClick(that date), a long press onLongClick. Days that carry an
// event model show its text with its colours.
package com.maning.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.maning.calendarlibrary.constant.MNConst;
import com.maning.calendarlibrary.listeners.OnCalendarItemClickListener;
import com.maning.calendarlibrary.model.MNCalendarConfig;
import com.maning.calendarlibrary.model.MNCalendarEventModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MNCalendar extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private MNCalendarConfig config = new MNCalendarConfig.Builder().build();
    private Calendar currentMonth = Calendar.getInstance();
    private ArrayList<MNCalendarEventModel> eventDatas = new ArrayList<>();
    private OnCalendarItemClickListener onCalendarItemClickListener;
    private OnItemClickLitener onItemClickLitener;
    private TextView titleView;

    public interface OnItemClickLitener {
        void onItemClick(View view);
    }

    public MNCalendar(Context context) {
        super(context);
        render();
    }

    public MNCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        render();
    }

    public MNCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        render();
    }

    public void setConfig(MNCalendarConfig config) {
        this.config = config;
        render();
    }

    /** Shows the month that holds the given date. */
    public void setCurrentDate(Date date) {
        currentMonth.setTime(date);
        render();
    }

    public Date getCurrentDate() {
        return currentMonth.getTime();
    }

    public void setEventDatas(ArrayList<MNCalendarEventModel> eventDatas) {
        this.eventDatas = eventDatas;
        render();
    }

    public void setOnCalendarItemClickListener(OnCalendarItemClickListener listener) {
        this.onCalendarItemClickListener = listener;
    }

    /** Listener for taps on the title row. */
    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.onItemClickLitener = listener;
    }

    public TextView getTitleView() {
        return titleView;
    }

    private void render() {
        removeAllViews();
        setOrientation(VERTICAL);

        titleView = new TextView(getContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 20, 0, 20);
        titleView.setTextColor(Color.parseColor(config.getMnCalendar_colorTitle()));
        titleView.setText(new SimpleDateFormat(config.getMnCalendar_TitleDateFormat()).format(currentMonth.getTime()));
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(v);
                }
            }
        });
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (config.isMnCalendar_showWeek()) {
            LinearLayout weekRow = newRow();
            for (String w : WEEK) {
                TextView cell = newCell();
                cell.setText(w);
                cell.setTextColor(Color.parseColor(config.getMnCalendar_colorWeek()));
                weekRow.addView(cell, cellParams());
            }
            addView(weekRow);
        }

        Calendar day = Calendar.getInstance();
        day.setTime(currentMonth.getTime());
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        int month = day.get(Calendar.MONTH);
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        String today = MNConst.sdf_yyy_MM_dd.format(new Date());

        for (int week = 0; week < 6; week++) {
            LinearLayout row = newRow();
            for (int i = 0; i < 7; i++) {
                final Date date = day.getTime();
                String key = MNConst.sdf_yyy_MM_dd.format(date);
                TextView cell = newCell();
                cell.setTag(date);
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                if (day.get(Calendar.MONTH) != month) {
                    cell.setTextColor(Color.parseColor(config.getMnCalendar_colorOtherMonth()));
                } else if (key.equals(today)) {
                    cell.setTextColor(Color.parseColor(config.getMnCalendar_colorTodayText()));
                    cell.setBackgroundColor(Color.parseColor(config.getMnCalendar_colorTodayBg()));
                } else {
                    cell.setTextColor(Color.parseColor(config.getMnCalendar_colorSolar()));
                }
                for (MNCalendarEventModel event : eventDatas) {
                    if (event.getEventDate() != null && key.equals(MNConst.sdf_yyy_MM_dd.format(event.getEventDate()))) {
                        cell.setText(day.get(Calendar.DAY_OF_MONTH) + "\n" + event.getEventInfo());
                        cell.setTextColor(Color.parseColor(event.getEventTextColor()));
                        cell.setBackgroundColor(Color.parseColor(event.getEventBgColor()));
                    }
                }
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCalendarItemClickListener != null) {
                            onCalendarItemClickListener.onClick(date);
                        }
                    }
                });
                cell.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onCalendarItemClickListener != null) {
                            onCalendarItemClickListener.onLongClick(date);
                        }
                        return true;
                    }
                });
                row.addView(cell, cellParams());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(row);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView newCell() {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        return cell;
    }

    private LayoutParams cellParams() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}

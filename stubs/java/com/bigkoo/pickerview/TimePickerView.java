// Stand-in for pickerview 3.x's TimePickerView (com.bigkoo.pickerview.TimePickerView): a small
// replacement. show() opens the dialog of BasePickerView with one NumberPicker for each field
// that setType marks shown, in the order year, month, day, hour, minute, second (tags "year",
// "month", "day", "hour", "minute", "second"), each followed by its setLabel text. They start at
// setDate's date (now if unset) held inside setRangDate's range; the year runs over that range's
// years. "确定" calls onTimeSelect with the picked fields, the hidden fields kept from the start
// date, and the result held inside setRangDate's range.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] TAGS = {"year", "month", "day", "hour", "minute", "second"};

    private OnTimeSelectListener listener;
    private boolean[] type;
    private String[] labels;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private NumberPicker[] pickers = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        this.type = builder.type;
        this.labels = builder.labels;
        this.date = builder.date;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        this.titleText = builder.titleText;
        this.submitColor = builder.submitColor;
        this.cancelColor = builder.cancelColor;
        this.textColorCenter = builder.textColorCenter;
    }

    @Override
    protected void addPickers(LinearLayout row) {
        Calendar start = inRange((Calendar) (date != null ? date : Calendar.getInstance()).clone());
        int minYear = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        int maxYear = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{minYear, maxYear}, {1, 12}, {1, start.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        NumberPicker.OnValueChangeListener dayLimit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitDays();
            }
        };
        for (int i = 0; i < 6; i++) {
            pickers[i] = null;
            if (!type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setTag(TAGS[i]);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setMinValue(ranges[i][0]);
            picker.setMaxValue(ranges[i][1]);
            int value = start.get(FIELDS[i]);
            picker.setValue(i == 1 ? value + 1 : value);
            if (i < 2) {
                picker.setOnValueChangedListener(dayLimit);
            }
            pickers[i] = picker;
            row.addView(picker);
            addLabel(row, labels[i]);
        }
        limitDays();
    }

    /** Keeps the day picker within the days of the picked month. */
    private void limitDays() {
        if (pickers[2] == null) {
            return;
        }
        Calendar month = pickedDate(false);
        month.set(Calendar.DAY_OF_MONTH, 1);
        pickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The start date with the shown fields set to the picked values. */
    private Calendar pickedDate(boolean withDay) {
        Calendar result = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        result.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (i == 2 && !withDay) {
                continue;
            }
            if (pickers[i] != null) {
                int value = pickers[i].getValue();
                result.set(FIELDS[i], i == 1 ? value - 1 : value);
            } else if (i == 2) {
                int day = (date != null ? date : Calendar.getInstance()).get(Calendar.DAY_OF_MONTH);
                result.set(Calendar.DAY_OF_MONTH, Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
        }
        return result;
    }

    @Override
    protected void onSubmit(View clickView) {
        Calendar picked = inRange(pickedDate(true));
        if (listener != null) {
            listener.onTimeSelect(picked.getTime(), clickView);
        }
    }

    /** The date, or the nearest end of setRangDate's range when it lies outside. */
    private Calendar inRange(Calendar c) {
        if (startDate != null && c.before(startDate)) {
            return (Calendar) startDate.clone();
        }
        if (endDate != null && c.after(endDate)) {
            return (Calendar) endDate.clone();
        }
        return c;
    }

    public static class Builder {

        private Context context;
        private OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private String titleText = "";
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean centerLabel = true;
        private int dividerColor;
        private int contentSize = 18;
        private int backgroundId;
        private ViewGroup decorView;
        private int submitColor;
        private int cancelColor;
        private int textColorCenter;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** The date the pickers start at. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setBackgroundId(int backgroundId) {
            this.backgroundId = backgroundId;
            return this;
        }

        /** Kept only; the picker always opens as its own dialog. */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}

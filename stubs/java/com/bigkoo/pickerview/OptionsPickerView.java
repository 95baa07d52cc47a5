// Stand-in for pickerview 3.x's OptionsPickerView (com.bigkoo.pickerview.OptionsPickerView): a
// small replacement with one level of options. setPicker(list) gives the rows (an
// IPickerViewData item shows getPickerViewText(), others toString()); show() opens the dialog of
// BasePickerView with one NumberPicker (tag "options1"), and "确定" calls
// onOptionsSelect(chosen row, 0, 0, view given to show).
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OnOptionsSelectListener listener;
    private List<T> options1Items = new ArrayList<>();
    private NumberPicker picker1;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        this.titleText = builder.titleText;
        this.submitColor = builder.submitColor;
        this.cancelColor = builder.cancelColor;
        this.textColorCenter = builder.textColorCenter;
    }

    public void setPicker(List<T> options1Items) {
        this.options1Items = options1Items;
    }

    @Override
    protected void addPickers(LinearLayout row) {
        picker1 = new NumberPicker(context);
        picker1.setTag("options1");
        picker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker1.setWrapSelectorWheel(false);
        int size = options1Items.size();
        String[] texts = new String[size];
        for (int i = 0; i < size; i++) {
            T item = options1Items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker1.setMinValue(0);
        picker1.setMaxValue(Math.max(size - 1, 0));
        if (size > 0) {
            picker1.setDisplayedValues(texts);
        }
        picker1.setValue(0);
        row.addView(picker1);
    }

    @Override
    protected void onSubmit(View clickView) {
        if (listener != null) {
            listener.onOptionsSelect(picker1.getValue(), 0, 0, clickView);
        }
    }

    public static class Builder {

        private Context context;
        private OnOptionsSelectListener listener;
        private String titleText = "";
        private int submitColor;
        private int cancelColor;
        private int textColorCenter;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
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

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }
}

/*
 * Backs a list view with one row per SaleUserMoneyBean: a colour square, a user label and a money
 * label. Rows are built in code on first use. Each row keeps a ViewHolder as its tag, so a
 * recycled row only rebinds its three views.
 */
package com.caldevex.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldevex.bean.SaleUserMoneyBean;

import java.util.List;

/**
 * 饼状图说明列表：每行一个色块（与饼图扇区同色）、业务员及占比、金额
 */
public class SaleUserMoneyAdapter extends BaseAdapter {
    private Context mContext;
    private List<SaleUserMoneyBean> mList;

    public SaleUserMoneyAdapter(Context context, List<SaleUserMoneyBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly. Changes to the caller's
        // list show up after notifyDataSetChanged.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The same 8dp value is used for the row padding on all four sides and for the gap to
            // the right of the colour square.
            int padding = dip2px(8);
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            holder = new ViewHolder();
            holder.viewColor = new View(mContext);
            LinearLayout.LayoutParams colorParams = new LinearLayout.LayoutParams(dip2px(12), dip2px(12));
            colorParams.rightMargin = padding;
            layout.addView(holder.viewColor, colorParams);
            holder.textUser = new TextView(mContext);
            holder.textUser.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The user label has zero width and weight 1, so it takes all the space left by the
            // square and the money label. This pushes the money to the right edge.
            layout.addView(holder.textUser, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder.textMoney = new TextView(mContext);
            holder.textMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            layout.addView(holder.textMoney, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SaleUserMoneyBean bean = mList.get(position);
        // ChartFragment passes colour resource ids (R.color.color1...)
        holder.viewColor.setBackgroundColor(mContext.getResources().getColor(bean.getiRgb()));
        holder.textUser.setText(bean.getStrUser());
        holder.textMoney.setText(bean.getStrMoney());
        return convertView;
    }

    private int dip2px(float dp) {
        // Converts dp to pixels using the screen density, rounding to the nearest pixel. For
        // example, 8dp at density 1.33 is 10.64; adding 0.5 gives 11.14, which the cast turns into
        // 11.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class ViewHolder {
        View viewColor;
        TextView textUser;
        TextView textMoney;
    }
}

/*
 * Builds a spinner adapter that shows each given string in item_spinner_text, drawn in the
 * textDefault2 color.
 */
package com.caldevex.utils;

import android.content.Context;
import android.widget.TextView;

import com.caldevex.hj.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class BillSpinnerUtils {
    /**
     * Static slot overwritten by every onPaySpinner call, so it refers only to the most recently
     * built adapter.
     */
    public static CommonAdapter mSpAdapter;

    public static CommonAdapter onPaySpinner(Context mActivity, List<String> payList) {
        mSpAdapter = new CommonAdapter<String>(mActivity, R.layout.item_spinner_text, payList) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                TextView mTextView = viewHolder.getView(R.id.item_textvieew);

                mTextView.setText(item);
                // The color is resolved from the passed context each time a row is bound.
                mTextView.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
            }
        };

        return mSpAdapter;
    }
}

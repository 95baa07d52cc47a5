/*
 * Builds a list in which each row is a heading followed by a flow of tag chips, one chip per
 * PartGroupBean in that row's PartTabBean. Any chip whose name equals the tab string given at
 * construction is shown preselected. Tapping a chip posts a PartTabEventBean carrying the chip's
 * name on the default EventBus and then finishes the hosting Activity, so the choice reaches
 * subscribers instead of being returned.
 */
package com.caldevex.adapter.epc;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldevex.bean.epc.PartGroupBean;
import com.caldevex.bean.epc.PartTabBean;
import com.caldevex.bean.epc.PartTabEventBean;
import com.caldevex.hj.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PartsTabAdapter extends BaseAdapter {

    private List<PartTabBean> mList;
    /**
     * Held as an Activity rather than a plain Context because a tag tap calls finish on it.
     */
    private Activity mContext;
    /**
     * Group name to preselect; it is compared with equals, so a null value matches no chip.
     */
    private String strTab;

    public PartsTabAdapter(Activity context, List<PartTabBean> list, String str) {
        this.mList = list;
        this.mContext = context;
        this.strTab = str;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        TopHolder topHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_part_tab_top, null);
            topHolder = new TopHolder();
            topHolder.textName = (TextView) view.findViewById(R.id.item_part_tab_text);
            topHolder.tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.item_part_tab_tagflow);
            view.setTag(topHolder);
        } else {
            topHolder = (TopHolder) view.getTag();
        }
        topHolder.textName.setText(mList.get(i).getTopName());
        final TopHolder finalTopHolder = topHolder;
        // A new TagAdapter is built on every getView call, so a recycled row shows the current
        // row's groups and selection rather than those of the row it last displayed.
        TagAdapter<PartGroupBean> tagAdapter = new TagAdapter<PartGroupBean>(mList.get(i).getGroupBean()) {
            @Override
            public View getView(FlowLayout parent, int position, PartGroupBean o) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv, finalTopHolder.tagFlowLayout, false);
                tv.setText(o.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

            }
        };

        // Runs before setAdapter so the preselected indices are already in the adapter when the
        // flow layout receives it.
        for (int j = 0; j < mList.get(i).getGroupBean().size(); j++) {
            if (mList.get(i).getGroupBean().get(j).getName().equals(strTab)) {
                tagAdapter.setSelectedList(j);
            }
        }
        topHolder.tagFlowLayout.setAdapter(tagAdapter);

        topHolder.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Log.e("sssd", "这是点击" + mList.get(i).getGroupBean().get(position).getName());
                // The event is posted before the Activity finishes; i, captured from getView,
                // picks the row, and position picks the chip within that row.
                EventBus.getDefault().post(new PartTabEventBean(mList.get(i).getGroupBean().get(position).getName()));
                mContext.finish();
                return false;
            }
        });

        return view;
    }

    private class TopHolder {
        private TextView textName;
        private TagFlowLayout tagFlowLayout;
    }
}

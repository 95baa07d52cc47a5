// Stand-in for SlideAdapter (com.wyh.slideAdapter.SlideAdapter): a RecyclerView adapter built with load(list).item(..).bind(..).header(..).bind(..).into(recyclerView).
package com.wyh.slideAdapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Each item is its content layout with the optional left and right menu layouts shown beside it
 * (not hidden behind a swipe), each menu taking its ratio of the row width. With a header, the
 * header is position 0 and item i is at position i + 1.
 */
public class SlideAdapter<T> extends RecyclerView.Adapter<SlideAdapter.Holder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    private final List<T> mDatas;
    private int mItemLayout;
    private int mLeftMenuLayout;
    private float mLeftMenuRatio;
    private int mRightMenuLayout;
    private float mRightMenuRatio;
    private ItemBind<T> mItemBind;
    private int mHeaderLayout;
    private HeaderBind mHeaderBind;
    private int mPaddingDp;

    private SlideAdapter(List<T> datas) {
        mDatas = datas;
    }

    public static <T> SlideAdapter<T> load(List<T> datas) {
        return new SlideAdapter<>(datas);
    }

    /**
     * The item layout, then each menu layout (0 for none) with the share of the row width it
     * takes.
     */
    public SlideAdapter<T> item(int itemLayout, int leftMenuLayout, float leftMenuRatio,
                                int rightMenuLayout, float rightMenuRatio) {
        mItemLayout = itemLayout;
        mLeftMenuLayout = leftMenuLayout;
        mLeftMenuRatio = leftMenuRatio;
        mRightMenuLayout = rightMenuLayout;
        mRightMenuRatio = rightMenuRatio;
        return this;
    }

    public SlideAdapter<T> bind(ItemBind<T> itemBind) {
        mItemBind = itemBind;
        return this;
    }

    public SlideAdapter<T> header(int headerLayout) {
        mHeaderLayout = headerLayout;
        return this;
    }

    public SlideAdapter<T> bind(HeaderBind headerBind) {
        mHeaderBind = headerBind;
        return this;
    }

    /**
     * Space in dp left below each item.
     */
    public SlideAdapter<T> padding(int dp) {
        mPaddingDp = dp;
        return this;
    }

    public SlideAdapter<T> into(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    private int getHeaderCount() {
        return mHeaderLayout != 0 ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mDatas.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new Holder(inflater.inflate(mHeaderLayout, parent, false));
        }
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mPaddingDp,
                parent.getResources().getDisplayMetrics());
        row.setPadding(0, 0, 0, bottom);
        if (mLeftMenuLayout != 0) {
            addPart(inflater, row, mLeftMenuLayout, mLeftMenuRatio, true);
        }
        float contentRatio = 1f - (mLeftMenuLayout != 0 ? mLeftMenuRatio : 0f)
                - (mRightMenuLayout != 0 ? mRightMenuRatio : 0f);
        addPart(inflater, row, mItemLayout, contentRatio, false);
        if (mRightMenuLayout != 0) {
            addPart(inflater, row, mRightMenuLayout, mRightMenuRatio, true);
        }
        return new Holder(row);
    }

    private void addPart(LayoutInflater inflater, LinearLayout row, int layout, float ratio, boolean fillHeight) {
        View part = inflater.inflate(layout, row, false);
        int height = fillHeight ? ViewGroup.LayoutParams.MATCH_PARENT : part.getLayoutParams().height;
        part.setLayoutParams(new LinearLayout.LayoutParams(0, height, ratio));
        row.addView(part);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            if (mHeaderBind != null) {
                mHeaderBind.onBind(holder.itemViewBinder, position);
            }
            return;
        }
        int index = position - getHeaderCount();
        if (mItemBind != null) {
            mItemBind.onBind(holder.itemViewBinder, mDatas.get(index), index);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {

        final ItemView itemViewBinder;

        Holder(View itemView) {
            super(itemView);
            itemViewBinder = new ItemView(itemView);
        }
    }
}

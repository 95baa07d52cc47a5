// Stand-in for FlowLayout (com.zhy.view.flowlayout.TagAdapter): supplies the tag views of a TagFlowLayout and its preset selection.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mSelectedPositions = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * The view shown for the tag at position.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Positions shown selected when the adapter is set on a TagFlowLayout; each call adds to the
     * set.
     */
    public void setSelectedList(int... positions) {
        // The library's version replaces the set and redraws, and this stub does neither.
        for (int position : positions) {
            mSelectedPositions.add(position);
        }
    }

    Set<Integer> getPreCheckedList() {
        return mSelectedPositions;
    }

    /**
     * Called when the tag at position becomes selected.
     */
    public void onSelected(int position, View view) {
    }
}

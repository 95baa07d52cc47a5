// Stand-in for SlideAdapter (com.wyh.slideAdapter.ItemView): one item (content plus its menu views) or the header, with a cache of child views.
package com.wyh.slideAdapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ItemView {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mRootView;

    public ItemView(View rootView) {
        mRootView = rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mRootView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ItemView setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ItemView setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}

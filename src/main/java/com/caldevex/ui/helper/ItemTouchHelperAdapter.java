/*
 * Callbacks a list adapter implements so that drag gestures can move a row or dismiss one.
 */
package com.caldevex.ui.helper;

import android.support.v7.widget.RecyclerView;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position, RecyclerView.ViewHolder viewHolder);
}

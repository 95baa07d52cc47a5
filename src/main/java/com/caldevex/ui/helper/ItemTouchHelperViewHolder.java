/*
 * Hooks a row view holder implements to react when a drag selects it or releases it.
 */
package com.caldevex.ui.helper;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}

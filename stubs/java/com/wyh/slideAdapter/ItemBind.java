// Stand-in for SlideAdapter (com.wyh.slideAdapter.ItemBind): fills one list item of a SlideAdapter.
package com.wyh.slideAdapter;

public interface ItemBind<T> {

    void onBind(ItemView itemView, T data, int position);
}

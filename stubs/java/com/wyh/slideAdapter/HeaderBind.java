// Stand-in for SlideAdapter (com.wyh.slideAdapter.HeaderBind): fills the header of a SlideAdapter.
package com.wyh.slideAdapter;

public interface HeaderBind {

    void onBind(ItemView itemView, int position);
}

/*
 * A ViewPager that keeps page swipes from taking over drags on an AMap MapView or a ViewFlipper.
 */
package com.caldevex.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class MyMapViewPager extends ViewPager {
    public MyMapViewPager(Context context) {
        super(context);
    }

    public MyMapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {

        // Matches exact class names, so subclasses do not match; returning true makes the pager
        // leave the drag to that child.
        if (v.getClass().getName().equals("com.amap.api.maps.MapView")||v.getClass().getName().equals("android.widget.ViewFlipper")) {

            return true;
        }

        return super.canScroll(v, checkV, dx, x, y);
    }
}

/*
 * Item decoration that reserves a strip after each child in getItemOffsets, then fills that strip
 * in onDraw. The strip is along the bottom for vertical lists and along the right for horizontal
 * ones.
 */
package com.caldevex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：orientation 为 LinearLayoutManager.VERTICAL(1) 时每项下方画一条横线，
 * HORIZONTAL(0) 时每项右侧画一条竖线。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mOrientation;
    private int mDividerSize;

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // About half a dp, but never below 1 px. Density 1.0 gives 0.5, truncated to 0, raised to
        // 1; density 3.0 gives 1.5, truncated to 1; density 4.0 gives 2.
        mDividerSize = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Every item, including the last, gets the extra space below it; any orientation value
            // other than VERTICAL takes the else branch.
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding the margin places the line at the start of the offset reserved in
                // getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;
                // The line spans the list's width inside its padding, not the child's width.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDividerSize, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerSize,
                        parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}

/*
 * Draws a full grey ring and then the items' arcs in list order, each starting where the previous
 * one ended. setChartItemsList either redraws at once or runs an 800 ms animator whose value
 * scales every sweep in onDraw. setMaxValue changes the divisor used for every sweep.
 */
package com.telbefen.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart: each item is an arc of value / maxValue of the circle, one after the other
 * clockwise from the top, in the item's colour; the rest of the ring is light grey. With the
 * animation state on, the arcs grow in when a new list is set.
 */
public class MagnificentChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<MagnificentChartItem> itemsList = new ArrayList<>();
    private int maxValue = 100;
    private boolean animationState;
    /**
     * Scales every sweep; it stays at 1 unless an animation runs and then keeps the animator's
     * last value, which is 1 at the end.
     */
    private float progress = 1f;

    public MagnificentChart(Context context) {
        this(context, null);
    }

    public MagnificentChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setAnimationState(boolean animationState) {
        this.animationState = animationState;
    }

    public void setChartItemsList(List<MagnificentChartItem> itemsList) {
        // The list is kept, not copied, so later changes to it appear on the next draw.
        this.itemsList = itemsList;
        if (animationState) {
            // progress runs from 0 to 1, so all arcs grow together from the top and the coloured
            // share at any moment is the full share times progress.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(800);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            invalidate();
        }
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 6f;
        paint.setStrokeWidth(stroke);
        // The stroke is a sixth of the shorter side and the oval is inset by half a stroke, so the
        // ring fits: 300 px gives a stroke of 50 and an oval 250 px wide starting 25 px in.
        float left = (getWidth() - size + stroke) / 2f;
        float top = (getHeight() - size + stroke) / 2f;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        paint.setColor(Color.rgb(0xee, 0xee, 0xee));
        canvas.drawArc(oval, 0, 360, false, paint);
        // -90° is 12 o'clock, because Canvas angles run clockwise from 3 o'clock.
        float start = -90;
        for (MagnificentChartItem item : itemsList) {
            // A value of 25 out of 100 at progress 1 sweeps 90°; at progress 0.5 it sweeps 45°.
            float sweep = 360f * item.value / maxValue * progress;
            // colorRes is a resource id and is looked up again on every draw.
            paint.setColor(getResources().getColor(item.colorRes));
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}

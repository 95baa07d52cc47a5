/*
 * Draws a fixed track only: onDraw works out a stroke width and a centred square from the shorter
 * side of the view and strokes one arc; no value is kept, so the drawing never changes.
 */
package com.telbefen.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open 270-degree arc (gap at the bottom) drawn as a gauge track.
 */
public class ArcProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.rgb(0x2d, 0x8c, 0xf0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, and the square is made smaller by one
        // stroke so the half-stroke outside the oval stays inside the view: 240 px gives a stroke
        // of 20 and a square of 220.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        // Canvas angles run clockwise from 3 o'clock, so starting at 135° and sweeping 270° ends
        // at 45° and leaves a 90° gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
    }
}

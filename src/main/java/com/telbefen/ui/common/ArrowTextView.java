/*
 * Draws a TextView on a filled speech-bubble background: a rounded rectangle with a
 * downward-pointing triangle centred below it. Radius, arrow width, arrow height and colour come
 * from styled XML attributes or from setters, and each setter calls invalidate to redraw. onDraw
 * replaces zero values with defaults, paints the bubble, and then lets TextView draw the text on
 * top.
 */
package com.telbefen.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.telbefen.R;

public class ArrowTextView extends TextView {
    private float radius;
    private float arrowWidth;
    private float arrowHeight;
    private int color;

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context, attrs);
    }

    /**
     * Dimensions default to 0 and the colour to red, so any size left unset falls back to the
     * defaults applied in onDraw.
     */
    private void ini(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowTextView);
        radius = typedArray.getDimension(R.styleable.ArrowTextView_radius, 0);
        arrowWidth = typedArray.getDimension(R.styleable.ArrowTextView_arrowWidth, 0);
        arrowHeight = typedArray.getDimension(R.styleable.ArrowTextView_arrowHeight, 0);
        color = typedArray.getColor(R.styleable.ArrowTextView_bg, Color.RED);
    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ini(context, attrs);
    }

    /**
     * This constructor skips ini, so all four fields stay 0 and onDraw supplies every default,
     * including red for the colour.
     */
    public ArrowTextView(Context context) {
        super(context);
    }

    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }


    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBgColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        // A colour of 0 (fully transparent) counts as unset and is drawn red.
        paint.setColor(color == 0 ? Color.RED : color);
        paint.setAntiAlias(true);
        // Zero sizes are replaced and written back to the fields, so a setter later given 0 gets
        // the default again on the next draw. COMPLEX_UNIT_PX returns the number unchanged, so the
        // defaults are 5, 20 and 15 pixels whatever the screen density.
        if (radius == 0) {
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 5, this.getResources().getDisplayMetrics());
        }
        if (arrowWidth == 0) {
            arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, this.getResources().getDisplayMetrics());
        }
        if (arrowHeight == 0) {
            arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, this.getResources().getDisplayMetrics());
        }
        int width = getWidth();
        // The body stops arrowHeight above the bottom edge to leave room for the arrow; for
        // example, a 100 px tall view with the default 15 px arrow draws the rectangle from 0 to
        // 85.
        Float height = getHeight() - arrowHeight;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), height), radius, radius, paint);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        //绘制小三角形的路径
        float xMiddle = width / 2;
        //三角形左点
        float xLeft = xMiddle - arrowWidth / 2;
        //三角形右点
        float xRigth = xMiddle + arrowWidth / 2;

        // The apex sits on the bottom edge, since height + arrowHeight equals getHeight(). The
        // base is one pixel inside the rectangle so no gap shows between them. width / 2 is
        // integer division, so a width of 101 puts the apex at x = 50.
        path.moveTo(xMiddle, height + arrowHeight);//此点为多边形的起点
        path.lineTo(xLeft, height - 1);
        path.lineTo(xRigth, height - 1);
        path.lineTo(xMiddle, height + arrowHeight);
        //使这些点构成封闭的多边形
        path.close();

        canvas.drawPath(path, paint);
        // The background is painted first and super.onDraw last, so the text lands on top of the
        // bubble.
        super.onDraw(canvas);
    }

}

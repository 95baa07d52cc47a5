package com.telbefen.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round knob (green and right when on). The state
 * is set by code only: the screen asks for confirmation before it flips the switch.
 */
public class ShSwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean on;

    public ShSwitchView(Context context) {
        super(context);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        setOn(on, false);
    }

    /**
     * animated is accepted for the callers; the new state is drawn at once.
     */
    public void setOn(boolean on, boolean animated) {
        // No listener is told. The caller that sets the state handles any follow-up.
        this.on = on;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(on ? Color.rgb(0x4c, 0xd8, 0x64) : Color.rgb(0xdd, 0xdd, 0xdd));
        // A corner radius of h/2 makes the track's ends semicircles.
        canvas.drawRoundRect(track, h / 2f, h / 2f, paint);
        paint.setColor(Color.WHITE);
        // The knob leaves an h/16 margin to the track edge, e.g. h 32 gives r 14 with a 2 px rim.
        float r = h / 2f - h / 16f;
        // The knob centre sits h/2 from the chosen end, so it fills that rounded end.
        canvas.drawCircle(on ? w - h / 2f : h / 2f, h / 2f, r, paint);
    }
}

// Stand-in for DragPhotoView (com.wingsofts.dragphotoview.DragPhotoView): an ImageView that follows a drag and reports an exit when dragged far enough down.
package com.wingsofts.dragphotoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * While dragged the image moves with the finger. Released more than a quarter of its height
 * below where the drag started, it calls the OnExitListener; otherwise it moves back.
 */
public class DragPhotoView extends ImageView {

    private OnExitListener mExitListener;
    private float mDownX;
    private float mDownY;

    public DragPhotoView(Context context) {
        super(context);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnExitListener {
        void onExit(DragPhotoView view, float translateX, float translateY, float w, float h);
    }

    public void setOnExitListener(OnExitListener listener) {
        mExitListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only moves the image; the library also shrinks it and fades the background
                // during the drag.
                setTranslationX(event.getRawX() - mDownX);
                setTranslationY(event.getRawY() - mDownY);
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getRawY() - mDownY;
                if (dy > getHeight() / 4f && mExitListener != null) {
                    mExitListener.onExit(this, getTranslationX(), getTranslationY(), getWidth(), getHeight());
                } else {
                    // Snaps back at once, where the library animates the return.
                    setTranslationX(0);
                    setTranslationY(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setTranslationX(0);
                setTranslationY(0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

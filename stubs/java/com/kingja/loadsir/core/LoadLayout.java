// Stand-in for LoadSir (com.kingja.loadsir.core.LoadLayout): the frame that holds the registered content view and the status views, showing one at a time.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Status views are inflated the first time they are shown, from the callback registered with
 * LoadSir for that class.
 */
public class LoadLayout extends FrameLayout {

    private final Callback.OnReloadListener onReloadListener;
    private final List<Callback> callbacks;
    private final Map<Class<? extends Callback>, View> statusViews = new HashMap<>();
    private View successView;

    LoadLayout(Context context, Callback.OnReloadListener onReloadListener, List<Callback> callbacks) {
        super(context);
        this.onReloadListener = onReloadListener;
        this.callbacks = callbacks;
    }

    void setSuccessView(View view) {
        successView = view;
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void showSuccess() {
        successView.setVisibility(VISIBLE);
        for (View view : statusViews.values()) {
            view.setVisibility(GONE);
        }
    }

    /**
     * Switches views on the calling thread; LoadSir's LoadLayout posts the switch to the main
     * thread when it is called from another thread.
     */
    void showCallback(Class<? extends Callback> callbackClass) {
        View statusView = statusViews.get(callbackClass);
        if (statusView == null) {
            statusView = findCallback(callbackClass).inflateView(getContext(), this, onReloadListener);
            statusViews.put(callbackClass, statusView);
            addView(statusView);
        }
        for (View view : statusViews.values()) {
            view.setVisibility(view == statusView ? VISIBLE : GONE);
        }
        successView.setVisibility(GONE);
    }

    private Callback findCallback(Class<? extends Callback> callbackClass) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == callbackClass) {
                return callback;
            }
        }
        throw new IllegalArgumentException(callbackClass.getName() + " was not added with LoadSir.beginBuilder().addCallback()");
    }
}

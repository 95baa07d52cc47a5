/*
 * Puts a Selector's view in a dialog without a title bar, sized to the full screen width and a
 * fixed height and pinned to the bottom edge; the constructor removes the title and init adds the
 * content and sets the window's size.
 */
package com.telbefen.bomchoice;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog along the bottom of the screen, full width, that shows a Selector.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context);
        // Android needs window features to be requested before any content is set, so this happens
        // here, before init calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void init(Context context, Selector selector) {
        setContentView(selector.getView());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 360 dp is turned into pixels with the screen density and truncated, so a density of 2.0
        // gives 720 px.
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360,
                context.getResources().getDisplayMetrics());
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }
}

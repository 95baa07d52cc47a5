/*
 * Shows a PopupWindow below an anchor view. Both overloads resolve a Window and hand it to
 * onShowPop, which dims that window until the popup is dismissed.
 */
package com.caldevex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 下拉选择弹窗：在 downView 下方弹出，点外部关闭，弹出期间宿主窗口变暗。
 */
public class PopupWindowUtils {

    /**
     * 在 Activity 中弹出
     */
    public void onPayPop(Activity activity, PopupWindow popupWindow, View popView, View downView) {
        // Both overloads accept popView but do not use it.
        onShowPop(activity.getWindow(), popupWindow, downView);
    }

    /**
     * 在 Dialog 中弹出
     */
    public void onPayPop(Dialog dialog, PopupWindow popupWindow, View popView, View downView) {
        onShowPop(dialog.getWindow(), popupWindow, downView);
    }

    private void onShowPop(final Window window, PopupWindow popupWindow, View downView) {
        // Focusable and outside-touchable together with a background drawable let a tap outside or
        // the back key dismiss the popup; on older platforms a null background stops outside taps
        // from dismissing.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Restores full opacity however the popup is closed, which keeps the dim from staying
        // after dismissal.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(window, 1f);
            }
        });
        // Dims to 0.7 before the popup appears; the dismiss listener sets it back to 1.
        setWindowAlpha(window, 0.7f);
        popupWindow.showAsDropDown(downView);
    }

    private void setWindowAlpha(Window window, float alpha) {
        // Dialog.getWindow can be null, in which case the dimming is skipped and the popup still
        // shows.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}

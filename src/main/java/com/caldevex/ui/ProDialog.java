/*
 * A loading dialog whose frame animation starts as soon as it is built, with a text line set
 * through onShowPro. The static show and disMiss pair shares one instance: show builds, sizes,
 * displays and returns a new dialog, and disMiss hides the last one show made.
 */
package com.caldevex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbefen.utils.JsonUtils;
import com.caldevex.hj.R;

/**
 * Describe: 加载数据
 */
public class ProDialog extends Dialog {
    private ImageView imageView;

    private AnimationDrawable animationDrawable;

    /**
     * A second show replaces this reference, so an earlier dialog can no longer be hidden through
     * disMiss.
     */
    private static ProDialog proDialog;

    private TextView textView;

    public ProDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_pro);
        imageView = (ImageView) findViewById(R.id.animationIV);
        imageView.setImageResource(R.drawable.pro_anim);
        textView = (TextView) findViewById(R.id.pro_bom_text);
        // The cast holds only while pro_anim is an animation drawable; any other drawable throws
        // ClassCastException here.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    public void onShowPro(String strPro) {
        textView.setText(strPro);
    }

    public static ProDialog show(Activity mActivity) {
        proDialog = new ProDialog(mActivity, R.style.floag_dialog);
        Window dialogWindow = proDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = JsonUtils.dip2px(mActivity, 200);
        lp.height = JsonUtils.dip2px(mActivity, 110);
        dialogWindow.setAttributes(lp);
        proDialog.show();
        return proDialog;
    }

    public static void disMiss() {
        // Does nothing if show was never called or the dialog is already hidden.
        if (proDialog != null) {
            if (proDialog.isShowing()) {
                proDialog.dismiss();
            }
        }
    }
}

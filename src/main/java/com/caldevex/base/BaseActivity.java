/*
 * Beyond the start-up order, three pieces of shared state live here. findView keeps looked-up
 * views per activity, progressDialog holds the most recent dialog so it can be dismissed later,
 * and mActivity points at the activity itself before any subclass hook runs.
 */
package com.caldevex.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.telbefen.utils.JsonUtils;
import com.caldevex.hj.R;
import com.caldevex.ui.ProDialog;

import java.util.Calendar;

/**
 * Base for activities: subclasses supply the layout id, then views, listeners and data are set up
 * in that order. Clicks routed through onClick are throttled before reaching processClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private SparseArray<View> mViews;
    public ProDialog progressDialog;
    public Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are set before setContentView and the init hooks, because findView and the dialog
        // helpers use them from inside those hooks.
        mViews = new SparseArray<>();
        mActivity = this;
        setContentView(getLayoutId());
        initViews();
        initListener();
        initData();
    }

    /**
     * 防止多次点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A click counts only when more than 1000 ms have passed since the last accepted click. If
        // the last accepted click was at 5000, a click at 5800 is dropped and one at 6001 goes
        // through. Dropped clicks do not move lastClickTime, and all views on the screen share one
        // window.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            processClick(v);
        }
    }

    public abstract int getLayoutId();

    /**
     * 处理防止多次点击事件
     *
     * @param v
     */
    public abstract void processClick(View v);

    public abstract void initViews();

    public abstract void initListener();

    public abstract void initData();

    @SuppressWarnings("unchecked")
    public <E extends View> E findView(int viewId) {
        // A cached id returns its view without searching. A miss searches the layout once and
        // stores the result; a stored null still reads as a miss, so that id is searched again
        // next time.
        E view = (E) mViews.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ProDialog showProgressDialog() {
        // Each call builds a new dialog and overwrites progressDialog, so dismissProgressDialog
        // can only reach the most recent one.
        progressDialog = new ProDialog(mActivity, R.style.floag_dialog);
        Window dialogWindow = progressDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = JsonUtils.dip2px(mActivity, 200);
        lp.height = JsonUtils.dip2px(mActivity, 110);
        dialogWindow.setAttributes(lp);
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog has been shown or the last one is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示短提示
     *
     * @param strMsg
     */
    public void showToast(String strMsg) {
        Toast.makeText(mActivity, strMsg, Toast.LENGTH_SHORT).show();
    }

}

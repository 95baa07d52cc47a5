/*
 * Gives fragments one shared creation sequence: onCreateView inflates the layout id from
 * onCreateFragmentView, wraps it in a LoadSir load layout whose reload action calls onNetReload,
 * then runs initViews, initListener and initData in that order and returns the wrapper. Subclasses
 * also get a cached view lookup, a one-second click filter that passes accepted clicks to
 * processClick, a progress dialog and short toasts. mActivity is only assigned in onCreateView, so
 * the dialog and toast helpers need that method to have run first.
 */
package com.caldevex.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.telbefen.utils.JsonUtils;
import com.caldevex.hj.R;
import com.caldevex.ui.ProDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.Calendar;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected LoadService mBaseLoadService;//切换加载视图
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private SparseArray<View> mViews;
    private View convertView;
    public ProDialog progressDialog;
    public Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Recreated with each new view, so cached lookups never point into a previous layout.
        mViews = new SparseArray<>();
        mActivity = getActivity();
        convertView = View.inflate(getActivity(), onCreateFragmentView(), null);
        // The load layout built here, not convertView, is what onCreateView returns, so LoadSir
        // can show its state views around the content; a retry from those views goes to
        // onNetReload.
        mBaseLoadService = LoadSir.getDefault().register(convertView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });
        initViews();
        lazyLoad();
        return mBaseLoadService.getLoadLayout();
    }

    /**
     * 防止多次点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The test is strictly greater than, so a click exactly 1000 ms after the last accepted
        // one is dropped. Dropped clicks leave lastClickTime alone: accepted at 5000, dropped at
        // 5800, accepted at 6100.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            processClick(v);
        }
    }

    protected abstract void onNetReload(View v);

    protected abstract int onCreateFragmentView();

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
        E view = null;
        if (convertView != null) {
            view = (E) mViews.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
        }
        return view;
    }

    protected void lazyLoad() {
        initListener();
        initData();
    }

    /**
     * Builds a new dialog on every call and keeps only the newest in progressDialog, so
     * dismissProgressDialog closes just that one. The window size comes from passing 200 and 110
     * through JsonUtils.dip2px.
     */
    public ProDialog showProgressDialog() {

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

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

/**
 * Base for fragments shown as pages of a ViewPager (through an adapter). Like BaseFragment the
 * layout is wrapped by LoadSir, and initViews and initListener run when the view is created.
 * initData runs only when the pager makes the page visible (setUserVisibleHint(true)) and the view
 * exists, and again each time the page becomes visible. A fragment added directly to a container
 * gets no visibility hint, so the base never calls its initData; such fragments load from
 * initViews themselves.
 */
public abstract class BaseAdapterFragment extends Fragment implements View.OnClickListener {
    protected LoadService mBaseLoadService;//切换加载视图
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private SparseArray<View> mViews;
    private View convertView;
    private boolean isPrepared = false;//视图已创建
    private boolean isUserVisible = false;//对用户可见
    public ProDialog progressDialog;
    public Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mViews = new SparseArray<>();
        mActivity = getActivity();
        convertView = View.inflate(getActivity(), onCreateFragmentView(), null);
        mBaseLoadService = LoadSir.getDefault().register(convertView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });
        initViews();
        initListener();
        isPrepared = true;
        lazyLoad();
        return mBaseLoadService.getLoadLayout();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isUserVisible = true;
            lazyLoad();
        } else {
            isUserVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    /**
     * 可见且视图已创建时加载数据
     */
    private void lazyLoad() {
        if (isPrepared && isUserVisible) {
            initData();
        }
    }

    /**
     * 防止多次点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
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
                view = (E) convertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
        }
        return view;
    }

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

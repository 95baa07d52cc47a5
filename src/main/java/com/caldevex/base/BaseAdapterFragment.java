package com.caldevex.base;

/**
 * Base for fragments shown as pages of a ViewPager (through an adapter). It is a BaseFragment
 * (LoadSir wrapping, findView, throttled clicks, progress dialog, toast), except that initData
 * runs only when the pager makes the page visible (setUserVisibleHint(true)) and the view exists,
 * and again each time the page becomes visible. A fragment added directly to a container gets no
 * visibility hint, so the base never calls its initData; such fragments load from initViews
 * themselves.
 */
public abstract class BaseAdapterFragment extends BaseFragment {
    private boolean isPrepared = false;//视图已创建
    private boolean isUserVisible = false;//对用户可见

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first, so getUserVisibleHint already holds the new value.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isUserVisible = true;
            // If the hint arrives before the view exists, isPrepared is false and the load waits
            // for lazyLoad.
            loadIfVisible();
        } else {
            isUserVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is gone, nothing loads until lazyLoad runs again for a new view.
        isPrepared = false;
    }

    /**
     * BaseFragment calls this once the views exist: the listeners are set, the data waits for
     * the page to be visible.
     */
    @Override
    protected void lazyLoad() {
        initListener();
        // Listeners are set before the flag, so initData never runs before they are in place.
        isPrepared = true;
        loadIfVisible();
    }

    /**
     * 可见且视图已创建时加载数据
     */
    private void loadIfVisible() {
        if (isPrepared && isUserVisible) {
            initData();
        }
    }
}

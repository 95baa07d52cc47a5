/*
 * Placeholder page for a user without a shop. It inflates fragment_no_shop, sets up no views or
 * listeners, and marks itself loaded without a network request.
 */
package com.caldevex.fragment.commodity;

import android.view.View;

import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.hj.R;

/**
 * 暂无店铺
 */

public class NoShopFragment extends BaseAdapterFragment {

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_no_shop;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {

    }
}

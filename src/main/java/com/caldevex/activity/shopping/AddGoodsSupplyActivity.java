package com.caldevex.activity.shopping;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.caldevex.base.BaseActivity;
import com.caldevex.fragment.commodity.GoodsStockFragment;
import com.caldevex.hj.R;

/**
 * 描述：添加货源
 */

public class AddGoodsSupplyActivity extends BaseActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_goods_supply;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {

    }

    /**
     * The stock fragment is added on every call with no saved-state check, so each run of this
     * method stacks another fragment in the frame.
     */
    @Override
    public void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.add_goods_supply_frame,new GoodsStockFragment());
        transaction.commit();
    }

    @Override
    public void processClick(View v) {

    }

}

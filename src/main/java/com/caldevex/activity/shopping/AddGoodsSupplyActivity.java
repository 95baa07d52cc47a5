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
     * The stock fragment is added only when the frame holds none, so a restored fragment is
     * reused instead of stacking another one in the frame.
     */
    @Override
    public void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.add_goods_supply_frame) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.add_goods_supply_frame,new GoodsStockFragment());
        transaction.commit();
    }

    @Override
    public void processClick(View v) {

    }

}

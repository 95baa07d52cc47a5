/*
 * Hosts the statistics screen. initViews reads the "analysisType" extra from the launching Intent
 * (0 when absent) and hands it to a GrossProfitTabFragment as its "profitType" argument. That
 * fragment is placed in the gross_profit_frame container. The listener, data and click hooks are
 * empty.
 */
package com.caldevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import com.caldevex.base.BaseActivity;
import com.caldevex.fragment.dataanalysis.GrossProfitTabFragment;
import com.caldevex.hj.R;

/**
 * 数据统计activity
 * */
public class AnalysisActivity extends BaseActivity {

    private Fragment mGPFragment, mSaleFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Intent intent;
    private int anyType;            //分析类型
    private FrameLayout framDraw;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gross_profit;
    }

    @Override
    public void initViews() {

        intent = getIntent();
        anyType = intent.getIntExtra("analysisType", 0);
        setSelect(anyType);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * 设置默认选项
     * */
    private void setSelect(int pos) {

        fragmentManager = getSupportFragmentManager();
        // If the frame already holds a fragment, for example one restored after the activity was
        // recreated, the method returns early. This keeps a second copy from being stacked on top,
        // and a restored fragment keeps its old profitType.
        mGPFragment = fragmentManager.findFragmentById(R.id.gross_profit_frame);
        if (mGPFragment != null) {
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();

        mGPFragment = new GrossProfitTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("profitType",pos);
        mGPFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.gross_profit_frame,mGPFragment);

        // commitAllowingStateLoss lets the add go through even after state has been saved. The
        // cost is that this transaction can be lost if the activity is later restored from that
        // state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragment
     * */
    private void hideFragment(FragmentTransaction fragmentTransaction) {

        if (mGPFragment != null) {
            fragmentTransaction.hide(mGPFragment);
        }
        if (mSaleFragment != null) {
            fragmentTransaction.hide(mSaleFragment);
        }
    }

    @Override
    public void processClick(View v) {

    }
}

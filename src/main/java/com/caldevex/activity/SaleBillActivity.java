/*
 * Hosts SaleBillFragment in the sale_bill_frame container and sends the back key to MainActivity
 * instead of finishing normally.
 */
package com.caldevex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.telbefen.utils.ActivityUtils;
import com.caldevex.base.BaseActivity;
import com.caldevex.fragment.SaleBillFragment;
import com.caldevex.hj.R;

public class SaleBillActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_bill;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        SaleBillFragment fe = new SaleBillFragment();
        // initData adds a new fragment only when the frame does not already hold a restored one.
        if (fm.findFragmentById(R.id.sale_bill_frame) == null) {
            ft.add(R.id.sale_bill_frame, fe);
            ft.commit();
        }
    }


    @Override
    public void processClick(View v) {
    }


    /**
     * A back-key press finishes up to MainActivity through ActivityUtils and returns false;
     * back-key releases and all other keys go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.finishToActivity(MainActivity.class, false,true);
            return false;
        }else {
            return super.dispatchKeyEvent(event);
        }
    }

}

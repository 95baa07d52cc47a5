/*
 * Hosts an EMUFragment and passes it the brandId and brandCode extras as arguments. Both the top
 * back image and the hardware back key are routed through the fragment first. When the fragment's
 * onDrawVG returns true, back calls onGoneDraw and the activity stays open. Otherwise the back
 * image finishes the activity and the back key falls through to default handling.
 */
package com.caldevex.activity.epc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.caldevex.base.BaseActivity;
import com.caldevex.fragment.epc.EMUFragment;
import com.caldevex.hj.R;

public class EMUActivity extends BaseActivity {
    private EMUFragment fragment;
    private FragmentManager fragmentManager;//V4包
    private FragmentTransaction transaction;
    /**
     * Holds the "brandId" extra despite its name, and is passed on to the fragment under that same
     * key.
     */
    private String carId;
    private Intent intent;
    private ImageView imgBack;
    private String brandCode;
    @Override
    public int getLayoutId() {
        return R.layout.activity_emu;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        carId = intent.getStringExtra("brandId");
        brandCode = intent.getStringExtra("brandCode");
        imgBack = (ImageView) findView(R.id.emu_top_img_back);
        fragment = new EMUFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brandId",carId);
        bundle.putString("brandCode",brandCode);
        fragment.setArguments(bundle);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.emu_frame,fragment);
        // commit only schedules the transaction, so the fragment is not yet attached when
        // initViews returns.
        transaction.commit();
    }

    @Override
    public void initListener() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.emu_top_img_back:
                // fragment is assigned in initViews, so the null branch matters only if a click
                // arrives before that has run.
                if (fragment == null){
                    finish();
                }else if(fragment.onDrawVG()){
                    fragment.onGoneDraw();
                }else {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // Follows the same order as processClick. Returning true consumes the back press, so the
        // activity stays open while the fragment handles onGoneDraw. Every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (fragment == null){
                 b = super.onKeyDown(keyCode, event);
            }else if(fragment.onDrawVG()){
                fragment.onGoneDraw();
                b = true;
            }else {
                b = super.onKeyDown(keyCode, event);
            }
        }else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}

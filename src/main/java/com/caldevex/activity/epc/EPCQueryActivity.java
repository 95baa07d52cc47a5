/*
 * Forwards the launching intent to an EPCQueryFragment. It reads a serializable CarModelsBean plus
 * five string extras and copies them into the fragment's argument bundle. It then adds the
 * fragment to epc_query_frame. The activity keeps no reference to the fragment and does nothing in
 * its other lifecycle hooks.
 */
package com.caldevex.activity.epc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.caldevex.base.BaseActivity;
import com.caldevex.bean.epc.CarModelsBean;
import com.caldevex.fragment.epc.EPCQueryFragment;
import com.caldevex.hj.R;

public class EPCQueryActivity extends BaseActivity{

    private CarModelsBean carModelsBean;
    private Intent intent;
    private String vehicleId,carName,remarkName,brandCode,brandId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_epcquery;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        // A missing "carModel" extra yields null, which is forwarded to the fragment as is.
        carModelsBean = (CarModelsBean) intent.getSerializableExtra("carModel");
        vehicleId = intent.getStringExtra("vehicleId");
        carName = intent.getStringExtra("carName");
        remarkName = intent.getStringExtra("remark");
        brandCode = intent.getStringExtra("brandCode");
        brandId = intent.getStringExtra("brandId");
        EPCQueryFragment fragment = new EPCQueryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("carModel",carModelsBean);
        bundle.putString("vehicleId",vehicleId);
        bundle.putString("carName",carName);
        // The "remark" extra is forwarded under the different key "remarkName", so the fragment
        // must read it by that name.
        bundle.putString("remarkName",remarkName);
        bundle.putString("brandCode",brandCode);
        bundle.putString("brandId",brandId);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.epc_query_frame,fragment);
        transaction.commit();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {

    }
}

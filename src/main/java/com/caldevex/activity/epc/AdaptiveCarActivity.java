/*
 * Shows the vehicles that fit a part. It reads a brand code and an OE code from the launching
 * intent and wraps them in a PecJsonBean. It serializes that bean to JSON with fastjson and hands
 * it to OEHelper, with this activity as the callback. The list-based onSuccess appends the
 * returned items to carList and builds a one-line-per-vehicle adapter, while onError closes the
 * progress dialog and shows the message.
 */
package com.caldevex.activity.epc;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.telbefen.inface.BaseCallback;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.epc.AdaptaionCarBeann;
import com.caldevex.bean.epc.DataEntity;
import com.caldevex.bean.epc.PecJsonBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.OEHelper;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdaptiveCarActivity extends BaseActivity implements BaseCallback{
    private Intent intent;
    private String brandCode;
    private String oeCode;
    private OEHelper oeHelper;
    private DataEntity dataEntity;
    private PecJsonBean pecJsonBean;
    private ListView listView;
    /**
     * Accumulates across results: onSuccess appends with addAll and nothing clears it, so a second
     * result list would follow the first.
     */
    private List<AdaptaionCarBeann> carList = new ArrayList<>();
    private CommonAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_adaptive_car;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        brandCode = intent.getStringExtra("brandCode");
        oeCode = intent.getStringExtra("oe");
        listView =(ListView) findView(R.id.adaptation_car_listview);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Relies on initViews having already read oeCode and brandCode; an absent extra leaves
        // that field null in the request.
        oeHelper = new OEHelper(mActivity, this);
        pecJsonBean = new PecJsonBean();
        dataEntity = new DataEntity();
        dataEntity.setOe(oeCode);
        dataEntity.setBrandCode(brandCode);
        pecJsonBean.setData(dataEntity);
        Log.e("sssd","获取适配车型  " +JSON.toJSON(pecJsonBean).toString());
        // The dialog is closed only in onAdapter or onError, so the request has to end in one of
        // those two callbacks for it to go away.
        showProgressDialog();
        oeHelper.onAdaptationCar(JSON.toJSON(pecJsonBean).toString());
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void onSuccess(int typeCode, Object string) {

    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {
        // dataList is a raw List; the adapter below treats each of its items as an
        // AdaptaionCarBeann.
        carList.addAll(dataList);
        onAdapter();
    }
    private void onAdapter() {
        dismissProgressDialog();
        // A fresh adapter is built on each result and replaces the previous one; each row shows
        // only getVehicleName in item_text.
        adapter = new CommonAdapter<AdaptaionCarBeann>(mActivity,R.layout.item_text,carList) {
            @Override
            protected void convert(ViewHolder viewHolder, AdaptaionCarBeann item, int position) {
                viewHolder.setText(R.id.item_textvieew,item.getVehicleName());
            }
        };
        listView.setAdapter(adapter);
    }
    @Override
    public void onError(int errCode, String string) {
        dismissProgressDialog();
        showToast(string);
    }
}

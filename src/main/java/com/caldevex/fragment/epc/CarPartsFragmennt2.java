/*
 * Lists the parts related to one OE part of a vehicle and opens PartsDetailsActivity for the
 * tapped part. initData reads the vehicle id, brand code and OE id from the arguments and packs
 * them into a DataEntity inside a PecJsonBean. It then sends the JSON through
 * OEHelper.onRelevantPart. Replies arrive through the BaseCallback list and error methods, and
 * onNetReload sends the same request again.
 */
package com.caldevex.fragment.epc;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.telbefen.inface.BaseCallback;
import com.caldevex.activity.epc.PartsDetailsActivity;
import com.caldevex.adapter.epc.EPCPartsAdapter;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.epc.DataEntity;
import com.caldevex.bean.epc.PartBean;
import com.caldevex.bean.epc.PecJsonBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.OEHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 这个界面只是做关联件展示用的
 */
public class CarPartsFragmennt2 extends BaseFragment implements BaseCallback {
    private ListView listView;
    private List<PartBean> partBeanList = new ArrayList<>();
    OEHelper helper;

    private String brandCode;
    private PecJsonBean pecJsonBean;
    private DataEntity dataEntity;
    private EPCPartsAdapter adapter;
    private String strOeId;
    private String vehicleId;
    private String partGroupId;


    @Override
    protected int onCreateFragmentView() {
        // The layout is shared with CarPartsFragmennt, so car_part_listview is looked up in the
        // same layout.
        return R.layout.fragment_car_parts_fragmennt;
    }

    @Override
    public void initViews() {
        listView = (ListView) findView(R.id.car_part_listview);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        showProgressDialog();
        // helper is created whether or not arguments exist, so onNetReload always has one to call.
        helper = new OEHelper(mActivity, this);
        pecJsonBean = new PecJsonBean();
        dataEntity = new DataEntity();
        Bundle bundle = getArguments();
        // Unlike CarPartsFragmennt, the arguments are read here rather than in initViews. With no
        // bundle, no request is sent and pecJsonBean carries no data.
        if (bundle != null) {
            vehicleId = bundle.getString("vehicleId");
            brandCode = bundle.getString("brandCode");
            strOeId = bundle.getString("oeId");
            dataEntity.setVehicleId(vehicleId);
            dataEntity.setBrandCode(brandCode);
            dataEntity.setOeId(strOeId);
            pecJsonBean.setData(dataEntity);
            // Logs the request body at error level under the tag sssd.
            Log.e("sssd", "零件列表" + JSON.toJSON(pecJsonBean).toString());
            helper.onRelevantPart(JSON.toJSON(pecJsonBean).toString());
        }
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {
        showProgressDialog();
        helper.onRelevantPart(JSON.toJSON(pecJsonBean).toString());
    }

    @Override
    public void onSuccess(int typeCode, Object string) {

    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {
        dismissProgressDialog();
        mBaseLoadService.showSuccess();
        // Results are appended to partBeanList, and onAdapter then binds them.
        partBeanList.addAll(dataList);
        onAdapter();
    }

    @Override
    public void onError(int errCode, String string) {
        showToast(string);
        mBaseLoadService.showCallback(EmptyCallback.class);
        dismissProgressDialog();
    }

    private void onAdapter() {
        // Nothing is bound while partBeanList is empty.
        if (!partBeanList.isEmpty()) {
            adapter = new EPCPartsAdapter(mActivity, partBeanList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mActivity, PartsDetailsActivity.class);
                    // The vehicle id and brand code come from the arguments and are the same for
                    // every row; only the part changes with the position.
                    intent.putExtra("partBean", (Serializable) partBeanList.get(position));
                    intent.putExtra("vehicleId", vehicleId);
                    intent.putExtra("brandCode", brandCode);
                    startActivity(intent);
                }
            });
        }
    }
}

/*
 * Lists the parts in one part group of a vehicle and opens PartsDetailsActivity for the tapped
 * part. newInstance stores the brand code, vehicle id and part group id as arguments. initViews
 * reads them back, and initData packs them into a DataEntity inside a PecJsonBean, shows a
 * progress dialog and sends the JSON through OEHelper.onPart. OEHelper answers through the
 * BaseCallback methods; only the list and error variants act on the answer. onNetReload sends the
 * same pecJsonBean again.
 */
package com.caldevex.fragment.epc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.telbefen.inface.BaseCallback;
import com.caldevex.activity.epc.PartsDetailsActivity;
import com.caldevex.adapter.epc.EPCPartsAdapter;
import com.caldevex.base.BaseAdapterFragment;
import com.caldevex.bean.epc.DataEntity;
import com.caldevex.bean.epc.PartBean;
import com.caldevex.bean.epc.PecJsonBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.OEHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarPartsFragmennt extends BaseAdapterFragment implements BaseCallback {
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


    /**
     * Builds the fragment with its arguments. initViews reads the arguments with no null check, so
     * an instance made without this bundle fails there.
     */
    public static CarPartsFragmennt newInstance(String brandCode, String vehicleId, String partGroupId) {
        CarPartsFragmennt tabFragment = new CarPartsFragmennt();
        Bundle bundle = new Bundle();
        bundle.putString("brandCode", brandCode);
        bundle.putString("vehicleId", vehicleId);
        bundle.putString("partGroupId", partGroupId);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_car_parts_fragmennt;
    }

    @Override
    public void initViews() {
        brandCode = getArguments().getString("brandCode");
        vehicleId = getArguments().getString("vehicleId");
        partGroupId = getArguments().getString("partGroupId");
        listView = (ListView) findView(R.id.car_part_listview);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // The dialog is dismissed in onSuccess(int, List) and in onError, whichever one OEHelper
        // calls.
        showProgressDialog();
        helper = new OEHelper(mActivity, this);
        pecJsonBean = new PecJsonBean();
        dataEntity = new DataEntity();
        dataEntity.setVehicleId(vehicleId);
        dataEntity.setBrandCode(brandCode);
        dataEntity.setPartGroupId(partGroupId);
        pecJsonBean.setData(dataEntity);
        helper.onPart(JSON.toJSON(pecJsonBean).toString());
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {
        showProgressDialog();
        helper.onPart(JSON.toJSON(pecJsonBean).toString());
    }

    @Override
    public void onSuccess(int typeCode, Object string) {

    }

    @Override
    public void onSuccess(Object bean) {

    }

    /**
     * Results are appended to partBeanList rather than replacing it, and onAdapter then rebinds
     * the list view.
     */
    @Override
    public void onSuccess(int typeCode, List dataList) {
        dismissProgressDialog();
        mBaseLoadService.showSuccess();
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
        // Binding happens only once partBeanList holds at least one part. While it is empty, the
        // list view gets no adapter or click listener.
        if (!partBeanList.isEmpty()) {
            adapter = new EPCPartsAdapter(mActivity, partBeanList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mActivity, PartsDetailsActivity.class);
                    // The part is passed whole through the Serializable cast. The vehicle id and
                    // brand code are the fragment's own and are the same for every row.
                    intent.putExtra("partBean", (Serializable) partBeanList.get(position));
                    intent.putExtra("vehicleId", vehicleId);
                    intent.putExtra("brandCode", brandCode);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

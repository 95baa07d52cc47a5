/*
 * Shows the vehicle models of one group and opens EPCQueryActivity for the tapped model. The group
 * id, brand code and brand id come from the arguments on first load, or from onNotify later.
 * Either path wraps the group id in a DataEntity inside a PecJsonBean, serialises it with fastjson
 * and passes the JSON to EMUHelper.onCarModels. A returned list lands in carList and rebinds the
 * list view, while an "error" string or onError shows a toast and the empty state. pecJsonBean
 * holds the most recent request, and onNetReload sends it again.
 */
package com.caldevex.fragment.epc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.telbefen.inface.BaseCallback;
import com.caldevex.activity.epc.EPCQueryActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.epc.CarModelsBean;
import com.caldevex.bean.epc.DataEntity;
import com.caldevex.bean.epc.PecJsonBean;
import com.caldevex.callback.EmptyCallback;
import com.caldevex.hj.R;
import com.caldevex.presenter.EMUHelper;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车型列表
 */
public class CarModelsFragment extends BaseFragment implements BaseCallback {
    private ListView listView;
    private EMUHelper helper;
    private PecJsonBean pecJsonBean;
    private DataEntity dataEntity;
    private String groupId;
    private Intent intent;
    private String brandCode;
    private String brandId;
    /**
     * The adapter and the click listener share this list, so positions in the list view index
     * straight into it.
     */
    private List<CarModelsBean> carList = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_car_models;
    }

    @Override
    public void initViews() {
        // Without arguments the three ids stay null, and the request goes out with a null group
        // id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getString("groupId");
            brandCode = bundle.getString("brandCode");
            brandId = bundle.getString("brandId");
        }
        // The list is emptied so a re-created view does not keep models from an earlier load.
        carList.clear();
        helper = new EMUHelper(mActivity, this);
        listView = (ListView) findView(R.id.emu_car_models_listview);
        pecJsonBean = new PecJsonBean();
        dataEntity = new DataEntity();
        dataEntity.setGroupId(groupId);
        pecJsonBean.setData(dataEntity);
        helper.onCarModels(JSON.toJSON(pecJsonBean).toString());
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

    @Override
    protected void onNetReload(View v) {
        helper.onCarModels(JSON.toJSON(pecJsonBean).toString());

    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        // EMUHelper delivers a network failure here as the string "error".
        if ("error".equals(string)) {
            onError(typeCode, "网络数据请求失败，请稍后重试");
        }
    }

    @Override
    public void onSuccess(Object bean) {

    }

    /**
     * Reloads the models for another group without re-creating the fragment. It uses helper, which
     * is set in initViews, so initViews must run before this is called. The list is cleared and
     * the old adapter is notified first, so stale models disappear while the new request is
     * pending.
     */
    public void onNotify(String groupId, String brandCode, String brandId) {
        this.groupId = groupId;
        this.brandCode = brandCode;
        this.brandId = brandId;
        carList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pecJsonBean = new PecJsonBean();
        dataEntity = new DataEntity();
        dataEntity.setGroupId(groupId);
        pecJsonBean.setData(dataEntity);
        helper.onCarModels(JSON.toJSON(pecJsonBean).toString());

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {
        // Results are appended and a fresh adapter is built over carList on each reply. After
        // onNotify the list was cleared, so it then holds only the new group's models.
        mBaseLoadService.showSuccess();
        dismissProgressDialog();
        carList.addAll(dataList);
        onAdapterr();
    }

    private void onAdapterr() {
        adapter = new CommonAdapter<CarModelsBean>(mActivity, R.layout.item_text, carList) {
            @Override
            protected void convert(ViewHolder viewHolder, CarModelsBean item, int position) {
                viewHolder.setText(R.id.item_textvieew, item.getVehicleName());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every extra is read from carList at the tapped position. The model itself is
                // passed whole through the Serializable cast, which needs CarModelsBean to
                // implement Serializable.
                intent = new Intent(mActivity, EPCQueryActivity.class);
                intent.putExtra("carModel", (Serializable) carList.get(position));
                intent.putExtra("vehicleId", carList.get(position).getVehicleId());
                intent.putExtra("brandCode", brandCode);
                intent.putExtra("carName", carList.get(position).getFamilyName());
                intent.putExtra("remark", carList.get(position).getRemark());
                intent.putExtra("brandId", brandId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onError(int errCode, String string) {
        // This is also reached from onSuccess when EMUHelper reports "error", carrying the fixed
        // message passed there.
        dismissProgressDialog();
        showToast(string);
        mBaseLoadService.showCallback(EmptyCallback.class);
    }
}

/*
 * Shows the details of one inventory record. initViews takes the InventoriesGroupBean from the
 * arguments. Each onResume sends a 70303 query with Flag 1 for that record through CQDHelper.
 * onSuccess replaces detaBean with the first returned record and fills a label and value list. The
 * top bar's right button opens MobifyStockActivity with the current record and the last request
 * JSON. Because the query runs on every resume, it is also sent again after returning from that
 * activity.
 */
package com.caldevex.fragment.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.JsonUtils;
import com.caldevex.activity.MobifyStockActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.SaleUserMoneyBean;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PartDetailedFragment extends BaseFragment implements BaseCallback {
    private TextView textPartName;
    private ListView listView;
    private BaseTopLayout topLayout;
    private CommonAdapter adapter;
    /**
     * Starts as the record passed in the arguments. It is replaced by the server's copy after each
     * successful query.
     */
    private InventoriesGroupBean detaBean;
    private Intent intent;
    /**
     * Set by reqPart. Its JSON is passed to MobifyStockActivity from the right-button click.
     */
    private ReqBaseBean reqPartBean;

    private BaseListBean listBean;
    private CQDHelper helper;
    private JSONObject partObj;
    /**
     * Label and value rows shown in the list. They are rebuilt from scratch in onData.
     */
    private List<SaleUserMoneyBean> mbList = new ArrayList<>();

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_part_detailed;
    }

    @Override
    public void initViews() {
        textPartName = findView(R.id.parts_detailsed_text_part_name);
        listView = findView(R.id.parts_detailsed_listview);
        topLayout = findView(R.id.parts_detailsed_top);

        helper = new CQDHelper(mActivity, this);

        Bundle bundle = getArguments();
        if (null != bundle) {
            detaBean = (InventoriesGroupBean) bundle.getSerializable("detaBean");

        }

    }

    @Override
    public void initListener() {
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                intent = new Intent(mActivity, MobifyStockActivity.class);


                intent.putExtra("detaBean", detaBean);
                intent.putExtra("reqString", JSON.toJSON(reqPartBean).toString());
                startActivity(intent);
            }

            @Override
            public void onRightClick2() {

            }
        });
    }

    /**
     * Asks for a single row (Page 0, CountPerPage 1) keyed by inventory id, component code and
     * component id. detaBean is read without a null check, so it must have come from the
     * arguments.
     */
    private void reqPart() {
        partObj = new JSONObject();
        partObj.put("Code", 70303);
        partObj.put("Flag", 1);
        partObj.put("ComponentCode", detaBean.getComponentCode());
        partObj.put("Page", 0);

        partObj.put("InventoryId", detaBean.getInventoryId());
        partObj.put("CountPerPage", 1);
        partObj.put("ComponentId", detaBean.getComponentId());


        partObj.put("FilterZero", 0);
        partObj.put("ComponentName", detaBean.getComponentName());
        partObj.put("VehicleMode", detaBean.getVehicleMode());
        partObj.put("Origin", detaBean.getOrigin());
        partObj.put("VehicleBrand", detaBean.getVehicleBrand());
        partObj.put("Repository", detaBean.getRepository());


        reqPartBean = new ReqBaseBean(partObj);
        showProgressDialog();
        helper.onDoService(70303, JSON.toJSON(reqPartBean).toString());
    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
    }


    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        dismissProgressDialog();
        listBean = JSON.parseObject((String) string, BaseListBean.class);
        // A null or empty result leaves the previous detaBean and the rows on screen unchanged.
        if (!(listBean.getMessage().getMobileInventoriesGroup() == null || listBean.getMessage().getMobileInventoriesGroup().isEmpty())) {
            detaBean = listBean.getMessage().getMobileInventoriesGroup().get(0);
            onData();
        }
    }


    /**
     * The first constructor value flags the row's value color: 1 is drawn red and 0 in the default
     * color. Values joined with "" turn a null text field into the text "null".
     */
    private void onData() {
        if (detaBean != null) {
            textPartName.setText(detaBean.getComponentCode() + "  " + detaBean.getComponentName());
            mbList.clear();
            mbList.add(new SaleUserMoneyBean(0, "配件编码", detaBean.getComponentCode()));
            mbList.add(new SaleUserMoneyBean(0, "配件名称", detaBean.getComponentName()));
            mbList.add(new SaleUserMoneyBean(0, "配件品牌", detaBean.getBrand()));
            mbList.add(new SaleUserMoneyBean(0, "车型", detaBean.getVehicleMode()));
            mbList.add(new SaleUserMoneyBean(0, "产地", detaBean.getOrigin()));
            mbList.add(new SaleUserMoneyBean(1, "实际库存", detaBean.getQuantity() + ""));
            mbList.add(new SaleUserMoneyBean(1, "动态库存", detaBean.getDynamicQty() + ""));
            mbList.add(new SaleUserMoneyBean(0, "单位", detaBean.getUnit()));
            mbList.add(new SaleUserMoneyBean(0, "成本单价", "¥ " + JsonUtils.getPrice(detaBean.getCostPrice())));
            mbList.add(new SaleUserMoneyBean(0, "含运费单价", "¥ " + JsonUtils.getPrice(detaBean.getFeeCostPrice())));
            mbList.add(new SaleUserMoneyBean(1, "销售单价", "¥ " + JsonUtils.getPrice(detaBean.getSellPrice())));
            mbList.add(new SaleUserMoneyBean(0, "批发单价", "¥ " + JsonUtils.getPrice(detaBean.getWholesalePrice())));
            mbList.add(new SaleUserMoneyBean(0, "仓库", detaBean.getRepository()));
            mbList.add(new SaleUserMoneyBean(0, "库位", detaBean.getLocation()));
            mbList.add(new SaleUserMoneyBean(0, "库龄（天）", detaBean.getPutinDays() + ""));
            mbList.add(new SaleUserMoneyBean(0, "质保（天）", detaBean.getWarrantyPeriod() + ""));
            mbList.add(new SaleUserMoneyBean(0, "供应商", detaBean.getSupplier() + ""));
            mbList.add(new SaleUserMoneyBean(0, "备注", detaBean.getMemo() + ""));
            onAdapter();
        }

    }

    /**
     * A new adapter is set on each call instead of refreshing the old one, so every successful
     * query rebuilds the list.
     */
    private void onAdapter() {
        adapter = new CommonAdapter<SaleUserMoneyBean>(mActivity, R.layout.item_epc_charging, mbList) {
            @Override
            protected void convert(ViewHolder viewHolder, SaleUserMoneyBean item, int position) {
                TextView textMoney = viewHolder.getView(R.id.iten_epc_charging_num);
                viewHolder.setText(R.id.iten_epc_charging_name, item.getStrUser());
                textMoney.setText(item.getStrMoney());
                // Only rows flagged 1 are drawn red: actual stock, dynamic stock and sale price.
                if (item.getiRgb() == 1) {
                    textMoney.setTextColor(mActivity.getResources().getColor(R.color.textRed));
                } else {
                    textMoney.setTextColor(mActivity.getResources().getColor(R.color.textDefault2));
                }
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    /**
     * Failures only hide the progress dialog. No message is shown and the previous rows stay.
     */
    @Override
    public void onError(int errCode, String string) {
        dismissProgressDialog();

    }

    @Override
    public void onResume() {
        // The query is sent on every resume, not only the first, so the details are reloaded each
        // time the fragment returns to the foreground.
        super.onResume();
        reqPart();

    }
}

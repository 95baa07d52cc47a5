/*
 * Shows one stock-count voucher and lets the user approve it. initViews takes the list bean passed
 * as "inventBean", and initData asks the service (code 70323) for the voucher detail. onSuccess
 * parses the reply, fills the line list and sets the header to saved or approved. The approve
 * button sends code 70327 with the voucher code taken from that detail. On success the header is
 * switched to approved locally, and an EventRefreshBean is posted so other screens can reload.
 * Each request opens a progress dialog that onSuccess or onError closes.
 */
package com.caldevex.activity.model;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.InventoryBean;
import com.caldevex.bean.backBean.InventoryDetaBean;
import com.caldevex.bean.backBean.InventoryDetaListBean;
import com.caldevex.bean.eventbean.EventRefreshBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.DividerItemDecoration;
import com.caldevex.utils.JsonLogUtils;
import com.caldevex.utils.MySelfInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InventoryDetaActivity extends BaseActivity implements BaseCallback {
    private TextView textCode, textType, textNum, textName, textTime;
    private Button btnExamine;
    private RecyclerView recyclerView;
    private CommonAdapter adapter;
    /**
     * Set only by the 70323 reply; the approve request reads its voucher code, so that reply must
     * arrive before approving.
     */
    private InventoryDetaBean detaBean;
    private CQDHelper helper;
    private Intent intent;
    private JSONObject reqObj, reqExamObj;
    private InventoryBean invBean;
    private BaseBean baseBean;
    private ReqBaseBean reqBean;
    /**
     * Backing list handed to the adapter; the detail reply appends to it.
     */
    private List<InventoryDetaListBean> detaList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory_deta;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        invBean = (InventoryBean) intent.getSerializableExtra("inventBean");
        textCode = (TextView) findView(R.id.transfer_deta_top_title);
        textType = (TextView) findView(R.id.transfer_deta_top_type);
        textNum = (TextView) findView(R.id.transfer_deta_top_num);
        textName = (TextView) findView(R.id.transfer_deta_top_name);
        textTime = (TextView) findView(R.id.transfer_deta_top_time);
        recyclerView = (RecyclerView) findView(R.id.inventoty_deta_top_recycle);
        btnExamine = (Button) findView(R.id.transfer_deta_top_btn_examine);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        // Replies come back through this activity's BaseCallback methods, keyed by the request
        // code passed to onDoService.
        helper = new CQDHelper(mActivity, this);
    }

    @Override
    public void initListener() {
        btnExamine.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without the passed bean no request is sent and the screen stays empty.
        if (invBean != null) {
            textCode.setText(invBean.getVoucherCode());
            textNum.setText("开单日期: " + TimeUtils.onStringToDate2(invBean.getOccurTime()));

            reqObj = new JSONObject();
            reqObj.put("Code", 70323);
            reqObj.put("VoucherCode", invBean.getVoucherCode());
            reqBean = new ReqBaseBean<>(reqObj);

            showProgressDialog();
            JsonLogUtils.e(JSON.toJSON(reqBean).toString());
            helper.onDoService(70323, JSON.toJSON(reqBean).toString());
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.transfer_deta_top_btn_examine:
                reqObj = new JSONObject();
                reqObj.put("Code", 70327);
                reqObj.put("VoucherCode", detaBean.getVoucherCode());
                reqBean = new ReqBaseBean<>(reqObj);

                showProgressDialog();
                helper.onDoService(70327, JSON.toJSON(reqBean).toString());
                break;
        }
    }

    @Override
    public void onSuccess(int typeCode, Object jsonStr) {
        dismissProgressDialog();
        switch (typeCode) {
            case 70323:
                // The reply is parsed twice: first as the envelope, then its message text as the
                // detail bean.
                baseBean = JSON.parseObject((String) jsonStr, BaseBean.class);
                detaBean = JSON.parseObject(baseBean.getMessage().toString(), InventoryDetaBean.class);

                // The lines and header are filled only when the detail has at least one line; an
                // empty or missing group leaves both untouched.
                if (detaBean != null && detaBean.getMobileVerificationDetailssGroup() != null && !detaBean.getMobileVerificationDetailssGroup().isEmpty()) {
                    detaList.addAll(detaBean.getMobileVerificationDetailssGroup());
                    onAdapter();

                    // The audit state arrives as text, and only the exact string "True" counts as
                    // approved; anything else shows as saved with the approve button visible.
                    if (detaBean.getAudited().equals("True")) {
                        textType.setText("状态：已审核");
                        textName.setText("审核人：" + detaBean.getAuditor());
                        textTime.setText("审核日期：" + TimeUtils.onStringToDate2(detaBean.getAuditTime()));

                        // The three lower header texts shrink to 11sp whenever the auditor and
                        // date rows are shown.
                        textName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        textTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        textNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

                        textName.setVisibility(View.VISIBLE);
                        textTime.setVisibility(View.VISIBLE);
                        btnExamine.setVisibility(View.GONE);
                    } else {
                        textType.setText("状态：已保存");

                        textName.setVisibility(View.GONE);
                        textTime.setVisibility(View.GONE);
                        btnExamine.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 70327:
                // The header is filled from local data (the current user's name and the current
                // time), not from the reply.
                showToast("审核成功");
                textType.setText("状态：已审核");
                textName.setText("审核人：" + MySelfInfo.getInstance().getMyUserName());
                textTime.setText("审核日期：" + TimeUtils.getNowString3());

                textName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

                textName.setVisibility(View.VISIBLE);
                textTime.setVisibility(View.VISIBLE);
                btnExamine.setVisibility(View.GONE);

                //发送事件刷新
                EventBus.getDefault().post(new EventRefreshBean(true));
                break;

        }
    }

    private void onAdapter() {
        // A new adapter is created over detaList each time this runs; the shared row layout's add
        // button is hidden because this list is read-only.
        adapter = new CommonAdapter<InventoryDetaListBean>(mActivity, R.layout.item_cqd_part_list, detaList) {
            @Override
            protected void convert(ViewHolder viewHolder, final InventoryDetaListBean item, int position) {
                Button addBtn = viewHolder.getView(R.id.item_cqd_part_btn_add);
                addBtn.setVisibility(View.GONE);

                viewHolder.setText(R.id.item_cqd_part_text_name, item.getComponentCode() + "  " + item.getComponentName());
                // The warehouse and the original location are joined with no separator between
                // them.
                viewHolder.setText(R.id.item_cqd_part_text_model, detaBean.getRepository()+item.getOriLocation()+"  "+item.getOrigin() + " " + item.getVehicleBrand() + "  " + item.getVehicleMode());
                viewHolder.setText(R.id.item_cqd_part_text_supplier, "调整库位：" + item.getLocation());

                viewHolder.setText(R.id.item_cqd_part_text_actual_inventory, "单位:" + item.getUnit() + "     ");
                viewHolder.setText(R.id.item_cqd_part_text_dynamic_inventory, "库存数量:" + item.getQuantity() + "     ");
                viewHolder.setText(R.id.item_cqd_part_text_age, "盘点数量:" + item.getVerifyQty() + "     ");

                TextView textCostMoney = viewHolder.getView(R.id.item_cqd_part_text_cost_money);
                textCostMoney.setVisibility(View.VISIBLE);
                // The difference is the counted quantity minus the book quantity, e.g. book 10 and
                // counted 8 give -2.
                textCostMoney.setText("差异数量:" + (item.getVerifyQty() - item.getQuantity()));

                // The amount difference is that quantity difference times the cost price: -2 at a
                // cost of 3.5 gives -7.
                float fPrice=(item.getVerifyQty() - item.getQuantity())*item.getCostPrice();
                viewHolder.setText(R.id.item_cqd_part_text_money, "差异金额：" + JsonUtils.getPrice(fPrice));
            }
        };
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String message) {
        dismissProgressDialog();
        showToast(message);
    }
}

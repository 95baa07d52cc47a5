/*
 * Shows one stock-transfer voucher passed in through the "wareBean" intent extra, loads its line
 * items from the service and lets the user approve it. initViews reads the extra and binds the
 * views, initListener wires the approve button, and initData fills the header and sends request
 * 70343. Replies arrive through the BaseCallback methods, where onSuccess(int, Object) branches on
 * the request code. For 70343 it fills the list and status; for 70347 it marks the header approved
 * and posts EventRefreshBean so a listening page can reload. reqObj and reqBean are rebuilt for
 * each request.
 */
package com.caldevex.activity.model;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.TimeUtils;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.TransferDetaListBean;
import com.caldevex.bean.backBean.TransferWareBean;
import com.caldevex.bean.backBean.TransfersDetaBean;
import com.caldevex.bean.eventbean.EventRefreshBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.DividerItemDecoration;
import com.caldevex.utils.MySelfInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 调库详情页面
 */

public class TransferWareDetaActivity extends BaseActivity implements BaseCallback {
    private TextView textCode, textType, textNum, textName, textTime;
    private RecyclerView recyclerView;
    private Button btnExamine;

    /**
     * Null when the extra is absent, in which case initData sends no request and leaves the header
     * empty.
     */
    private TransferWareBean wareBean;  // 页面之间传递的 bean
    private CQDHelper helper;
    private ReqBaseBean reqBean;
    private JSONObject reqObj;
    private BaseBean baseBean;

    private TransfersDetaBean tranBean; // 调库详情
    /**
     * Backs the adapter; rows are appended only in the 70343 reply branch.
     */
    private List<TransferDetaListBean> detaList = new ArrayList<>();

    private CommonAdapter adapter;
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_ware_deta;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        wareBean = (TransferWareBean) intent.getSerializableExtra("wareBean");

        textCode = (TextView) findView(R.id.transfer_deta_top_title);
        textType = (TextView) findView(R.id.transfer_deta_top_type);
        textNum = (TextView) findView(R.id.transfer_deta_top_num);
        textName = (TextView) findView(R.id.transfer_deta_top_name);
        textTime = (TextView) findView(R.id.transfer_deta_top_time);
        recyclerView = (RecyclerView) findView(R.id.transfer_deta_top_listview);
        btnExamine = (Button) findView(R.id.transfer_deta_top_btn_examine);

        // RecyclerView 设置
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));

        // The activity is its own callback, so service replies come back to the onSuccess and
        // onError methods below; initData sends through helper, so it must exist before that call.
        helper = new CQDHelper(mActivity, this);

    }

    @Override
    public void initListener() {
        // The activity is the listener; processClick below matches the button's id.
        btnExamine.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (wareBean != null) {
            //获取调库总单号 并网络获取调库详情
            textCode.setText(wareBean.getVoucherCode());
            // The red span starts at index 5, right after the five-character label, so only the
            // number is coloured; a quantity of 12 gives "调出总数：12" with the span covering 5..7.
            SpannableString spanString = new SpannableString("调出总数：" + wareBean.getQuantity());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            spanString.setSpan(span, 5, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textNum.setText(spanString);

            reqObj = new JSONObject();
            // The code goes both in the body and as the first argument to onDoService, and
            // onSuccess switches on these same codes.
            reqObj.put("Code", 70343);
            reqObj.put("VoucherCode", wareBean.getVoucherCode());
            reqBean = new ReqBaseBean<JSONObject>(reqObj);
            // Closed again in onSuccess or onError.
            showProgressDialog();
            helper.onDoService(70343, JSON.toJSON(reqBean).toString());
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.transfer_deta_top_btn_examine: // 审核
                // Approval sends the same voucher code; on success the 70347 branch updates the
                // header locally instead of reloading the details.
                reqObj = new JSONObject();
                reqObj.put("Code", 70347);
                reqObj.put("VoucherCode", wareBean.getVoucherCode());
                reqBean = new ReqBaseBean<JSONObject>(reqObj);
                showProgressDialog();
                helper.onDoService(70347, JSON.toJSON(reqBean).toString());

                break;
        }
    }

    /**
     * Left empty; replies are handled by onSuccess(int, Object).
     */
    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onSuccess(int typeCode, Object object) {
        // Dismissed before the switch, so the dialog closes for any code, including ones not
        // matched below.
        dismissProgressDialog();
        switch (typeCode) {
            case 70343:
                // 获取调库详情成功

                baseBean = JSON.parseObject((String) object, BaseBean.class);
                // The reply is a JSON string whose message field is parsed a second time as the
                // transfer detail.
                tranBean = JSON.parseObject(baseBean.getMessage().toString(), TransfersDetaBean.class);

                // With a null or empty detail group nothing is filled: no rows, no status text,
                // and the button keeps its layout default.
                if (tranBean != null && tranBean.getMobileTransferDetailsGroup() != null && !tranBean.getMobileTransferDetailsGroup().isEmpty()) {
                    // Appended without clearing, so each reply adds its rows to any already in the
                    // list.
                    detaList.addAll(tranBean.getMobileTransferDetailsGroup());
                    onAdapter();

                    // 是否已审核
                    if (tranBean.getAudited().equals("True")) {
                        textType.setText("状态：已审核");
                        textName.setText("审核人：" + tranBean.getAuditor());
                        textTime.setText("审核日期：" + TimeUtils.onStringToDate2(tranBean.getAuditTime()));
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

            case 70347:
                // 审核成功
                showToast("审核成功");
                textType.setText("状态：已审核");
                // Approver and date come from the signed-in user and the current time, not from
                // the server reply.
                textName.setText("审核人：" + MySelfInfo.getInstance().getMyUserName());
                textTime.setText("审核日期：" + TimeUtils.getNowString3());
                textName.setVisibility(View.VISIBLE);
                textTime.setVisibility(View.VISIBLE);
                btnExamine.setVisibility(View.GONE);

                // 通知列表页面刷新
                EventBus.getDefault().post(new EventRefreshBean(true));


                break;
        }
    }

    @Override
    public void onError(int errCode, String errMessage) {
        // No view state changes on error, so the approve button stays available for another try.
        dismissProgressDialog();
        showToast(errMessage);
    }

    /**
     * Builds a new adapter over detaList on each call and replaces the current one.
     */
    private void onAdapter() {

        adapter = new CommonAdapter<TransferDetaListBean>(mActivity, R.layout.item_cqd_part_list2, detaList) {
            @Override
            protected void convert(ViewHolder holder, TransferDetaListBean bean, int position) {
                Button buttonAdd = (Button) holder.getView(R.id.item_cqd_part_btn_add);
                holder.setText(R.id.item_cqd_part_text_name, bean.getComponentCode() + "  " + bean.getComponentName());
                holder.setText(R.id.item_cqd_part_text_money, "单位：" + bean.getUnit());
                // Source repository and location are joined with no separator, then origin, brand
                // and model follow with spaces.
                holder.setText(R.id.item_cqd_part_text_model, bean.getOriRepository() + bean.getOriLocation() + "  " + bean.getOrigin() + " " + bean.getVehicleBrand() + "  " + bean.getVehicleMode());
                holder.setText(R.id.item_cqd_part_text_supplier, bean.getSupplier());
                holder.setText(R.id.item_cqd_part_text_actual_inventory, "调入仓库:" + bean.getRepository());
                holder.setText(R.id.item_cqd_part_text_dynamic_inventory, "调入库位:" + bean.getLocation());
                holder.setText(R.id.item_cqd_part_text_age, "数量:" + bean.getTransferQty());
                // The row's add button is hidden in every row, since this list only displays the
                // transfer lines.
                buttonAdd.setVisibility(View.GONE);

            }
        };
        recyclerView.setAdapter(adapter);
    }
}

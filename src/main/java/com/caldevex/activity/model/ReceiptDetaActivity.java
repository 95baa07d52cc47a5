/*
 * Shows one receipt voucher, chosen by the "strVoucherCode" extra, as a header list of summary
 * rows above a list of the documents it settles, and offers edit and audit actions. initViews
 * binds the views and sends request 70093. onSuccess parses the reply, shows or hides the bottom
 * bar by the audited flag, then rebuilds the header through onHeadAdapter and the rows through
 * onDetaAdapter. Auditing sends request 70115; on success it hides the bar and posts an
 * EventRefreshBean on the default EventBus. Tapping a row opens ReconOrderDetaActivity for that
 * row's voucher.
 */
package com.caldevex.activity.model;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.FinanceDetaListBean;
import com.caldevex.bean.backBean.ReceiptDetaBean;
import com.caldevex.bean.eventbean.EventRefreshBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqFinanceBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.JsonLogUtils;
import com.caldevex.utils.MySelfInfo;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收款单详情
 */
public class ReceiptDetaActivity extends BaseActivity implements BaseCallback {

    private ListView headListview;
    private ListView listView;
    private CQDHelper helper;
    private Intent intent;
    private JSONObject reqObj;
    private ReqBaseBean reqBean;
    private BaseBean baseBean;
    private ReceiptDetaBean detaBean;
    /**
     * Detail groups of the loaded voucher. The list is cleared and refilled in place on each load,
     * and this same list goes to the row adapter and to the edit screen.
     */
    private List<ReceiptDetaBean.ReceiveVoucherDetailsGroupEntity> detaList = new ArrayList<>();
    /**
     * Header entity of the last loaded voucher. It stays null until request 70093 succeeds, and
     * both the edit action and the row clicks read it.
     */
    private ReceiptDetaBean.ReceiveVoucherInfoEntity receiptBean;
    private CommonAdapter adapter, headAdapter;
    private List<String> strList = new ArrayList<>();
    private ReqFinanceBean finBean;
    private Button btnEdit, btnAudit;
    private LinearLayout bomLin;
    private String strVoucherCode = "";
    private BaseListBean listBean;
    private List<FinanceDetaListBean> mList = new ArrayList<>();
    /**
     * mPage is never changed in this class, so it stays 0.
     */
    private int mPage = 0, index = 1;
    private JSONObject reqAuditObj;
    /**
     * Set when a new intent arrives and never cleared, so every later header rebuild removes the
     * header view before adding it again.
     */
    private boolean isNew = false;
    private View headView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_deta;
    }

    @Override
    public void initViews() {
        helper = new CQDHelper(mActivity, this);
        intent = getIntent();
        listView = findView(R.id.receipt_deta_listview);
        strVoucherCode = intent.getStringExtra("strVoucherCode");
        // Defaults to 1 when the caller passes no "tabType".
        index = intent.getIntExtra("tabType", 1);
        // Inflated without a parent and attached to listView as a header only after data arrives,
        // in onHeadAdapter.
        headView = LayoutInflater.from(mActivity).inflate(R.layout.head_receipt_deta, null);
        headListview = headView.findViewById(R.id.head_receipt_listview);
        btnEdit = findView(R.id.receipt_deta_bom_edit);
        btnAudit = findView(R.id.receipt_deta_bom_audit);
        bomLin = findView(R.id.receipt_deta_bom_lin);
        // Hidden until the loaded data shows whether the voucher is already audited.
        bomLin.setVisibility(View.GONE);
        onObjData();
        // Resets the shared MySelfInfo value each time this screen is built.
        MySelfInfo.getInstance().setStrXSCode("");
    }

    private void onObjData() {

        // Sends request 70093 for the stored voucher code, and the reply comes back through
        // onSuccess under the same code. Because mPage stays 0, the progress dialog opens on every
        // load.
        reqObj = new JSONObject();
        reqObj.put("Code", 70093);
        reqObj.put("VoucherCode", strVoucherCode);
        reqBean = new ReqBaseBean(reqObj);
        if (mPage == 0) {
            showProgressDialog();
        }
        JsonLogUtils.e(JSON.toJSON(reqBean).toString());
        helper.onDoService(70093, JSON.toJSON(reqBean).toString());

    }

    /**
     * 审核
     */
    private void onAuditOrder() {
        // Same shape as the load request, but with code 70115. The caller opens the progress
        // dialog, and onSuccess or onError closes it.
        reqAuditObj = new JSONObject();
        reqAuditObj.put("Code", 70115);
        reqAuditObj.put("VoucherCode", strVoucherCode);
        reqBean = new ReqBaseBean(reqAuditObj);
        JsonLogUtils.e("审核  " + JSON.toJSON(reqBean).toString());
        helper.onDoService(70115, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void initListener() {
        btnEdit.setOnClickListener(this);
        btnAudit.setOnClickListener(this);

    }

    @Override
    public void initData() {
        finBean = new ReqFinanceBean();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads the same voucher, because strVoucherCode is not read again from the new intent.
        // Setting isNew makes the header detach before it is reattached.
        super.onNewIntent(intent);
        isNew = true;
        onObjData();
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.receipt_deta_bom_edit:
                intent = new Intent(mActivity, EstablishReceiptActivity.class);
                intent.putExtra("topBean", receiptBean);
                // The cast selects the Serializable overload of putExtra. The live detaList is
                // passed, so it holds whatever the last load put in it.
                intent.putExtra("bomList", (Serializable) detaList);
                startActivity(intent);
                break;
            case R.id.receipt_deta_bom_audit:
                onAuditOrder();
                showProgressDialog();
                break;
        }
    }

    private void onHeadAdapter() {
        strList.clear();
        strList.add("单据编号： " + receiptBean.getVoucherCode());
        strList.add("往来单位： " + receiptBean.getCustomerSupplier());
        strList.add("收账日期： " + TimeUtils.onStringToDate(receiptBean.getOccurTime()));
        strList.add("收款方式： " + receiptBean.getPayType());
        strList.add("收款账户： " + receiptBean.getAccount());
        // The unsettled amount is the receivable minus this payment: an AR of 500 and an Amount of
        // 200 give 300.
        strList.add("未结金额： " + JsonUtils.getPrice(receiptBean.getAR() - receiptBean.getAmount()));
        strList.add("本次金额： " + JsonUtils.getPrice(receiptBean.getAmount()));
        strList.add("优　　惠： " + JsonUtils.getPrice(receiptBean.getCheapAmt()));
        // The received amount is this payment minus the discount: an Amount of 200 and a CheapAmt
        // of 20 give 180.
        strList.add("实收金额： " + JsonUtils.getPrice(receiptBean.getAmount() - receiptBean.getCheapAmt()));
        strList.add("备　　注： " + receiptBean.getMemo());


        headAdapter = new CommonAdapter<String>(mActivity, R.layout.item_text2, strList) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.item_textvieew, item);
            }
        };
        headListview.setAdapter(headAdapter);
        // Without this removal, a reload would add the same header view to the ListView a second
        // time.
        if (isNew) {
            listView.removeHeaderView(headView);
        }
        // This runs before onDetaAdapter calls setAdapter, which older Android versions require
        // for ListView headers.
        listView.addHeaderView(headView);

    }


    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        // The dialog is closed first for every reply code, including codes that neither case
        // handles.
        dismissProgressDialog();
        switch (typeCode) {
            case 70093:
                // Concatenating with "" turns the Object reply into text. Its Message part is then
                // parsed a second time, into ReceiptDetaBean.
                baseBean = JSON.parseObject(string + "", BaseBean.class);
                detaBean = JSON.parseObject(baseBean.getMessage().toString(), ReceiptDetaBean.class);
                // If there is no voucher or no detail group, nothing on screen changes.
                if (detaBean != null && detaBean.getMobileReceiveVoucherDetailsGroup() != null) {
                    // Only the exact string "True" counts as audited; any other value shows the
                    // edit and audit bar.
                    if (detaBean.getAudited().equals("True")) {
                        bomLin.setVisibility(View.GONE);
                    } else {
                        bomLin.setVisibility(View.VISIBLE);
                    }
                    detaList.clear();
                    detaList.addAll(detaBean.getMobileReceiveVoucherDetailsGroup());
                    receiptBean = detaBean.getReceiveVoucherInfo();
                    onHeadAdapter();
                    onDetaAdapter();
                }

                break;
            case 70115:
                showToast("审核成功");
                bomLin.setVisibility(View.GONE);
                // Lets any subscriber on the default bus refresh after the audit.
                EventBus.getDefault().post(new EventRefreshBean(true));
                break;
        }
    }

    private void onDetaAdapter() {
        // A new adapter over detaList is built on every load and replaces the previous one.
        adapter = new CommonAdapter<ReceiptDetaBean.ReceiveVoucherDetailsGroupEntity>(mActivity, R.layout.item_receipt_deta, detaList) {
            @Override
            protected void convert(ViewHolder viewHolder, final ReceiptDetaBean.ReceiveVoucherDetailsGroupEntity item, int position) {
                viewHolder.setText(R.id.item_receipt_deta_time, "　　日期：" + TimeUtils.onStringToDate(item.getReceiveVoucherDetail().getOccurTime()));
                viewHolder.setText(R.id.item_receipt_deta_code, "单据编号：" + item.getReceiveVoucherDetail().getVoucherCode());
                viewHolder.setText(R.id.item_receipt_deta_code, "单据编号：" + item.getReceiveVoucherDetail().getVoucherCode());
                viewHolder.setText(R.id.item_receipt_deta_business_type, "业务类型：" + item.getReceiveVoucherDetail().getVoucherType());
                viewHolder.setText(R.id.item_receipt_deta_business_user, "业务员　：" + item.getReceiveVoucherDetail().getSales());
                viewHolder.setText(R.id.item_receipt_deta_amount_receivable, "应收金额：" + JsonUtils.getPrice(item.getReceiveVoucherDetail().getAR()));
                viewHolder.setText(R.id.item_receipt_deta_sum_or_sum, "已结金额：" + JsonUtils.getPrice(item.getReceiveVoucherDetail().getPayAmt()));
                viewHolder.setText(R.id.item_receipt_deta_unpaid_amount, "未结金额：" + JsonUtils.getPrice(item.getReceiveVoucherDetail().getAR() - item.getReceiveVoucherDetail().getPayAmt()));
                viewHolder.setText(R.id.item_receipt_deta_amount, "本次金额：" + JsonUtils.getPrice(item.getReceiveVoucherDetail().getPayAmt()));
                viewHolder.setText(R.id.item_receipt_deta_balance, "　　余额：" + JsonUtils.getPrice(item.getReceiveVoucherDetail().getAR() - item.getReceiveVoucherDetail().getPayAmt()));
                viewHolder.setOnClickListener(R.id.item_settlement_lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(mActivity, ReconOrderDetaActivity.class);
                        // finBean is one shared object that each click overwrites with the
                        // header's customer, settlement status 2 and this row's voucher code.
                        finBean.setCustomerSupplier(receiptBean.getCustomerSupplier());
                        finBean.setSettlementStatus(2);
                        finBean.setVoucherCode(item.getReceiveVoucherDetail().getVoucherCode());
                        // ReconOrderDetaActivity reads "finBean" and "item" but not "reqItem". It
                        // therefore finds no summary and fetches one with request 70089, built
                        // from finBean.
                        intent.putExtra("reqItem", item);
                        intent.putExtra("finBean", finBean);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void onError(int errCode, String string) {
        // Closes the dialog and shows the error text passed back by CQDHelper as a toast.
        dismissProgressDialog();
        showToast(string);

    }
}

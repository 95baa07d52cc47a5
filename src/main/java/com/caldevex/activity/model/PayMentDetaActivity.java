/*
 * Shows a single payment voucher, with its header fields and detail lines, plus edit and audit
 * actions while it is unaudited. initViews reads the voucher code from the launching intent and
 * sends query 70101 through CQDHelper, which reports back through the BaseCallback methods.
 * onSuccess for 70101 fills detaList and receiptBean and rebuilds both list adapters. The audit
 * button sends request 70117; its success hides the action bar and posts EventRefreshBean.
 * onNewIntent reruns the query, and isNew makes the header view be removed before it is added
 * again.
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
import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.FinanceDetaListBean;
import com.caldevex.bean.backBean.PayMentDetaBean;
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
 * 付款单详情
 */
public class PayMentDetaActivity extends BaseActivity implements BaseCallback {


    private ListView listView;
    private View headView;

    private ListView headListview;

    private CommonAdapter adapter;
    private CommonAdapter headAdapter;

    /**
     * Detail lines of the current voucher. Cleared and refilled on each successful query, and
     * passed to the edit screen.
     */
    private List<PayMentDetaBean.PayVoucherDetailsGroupEntity> detaList = new ArrayList<>();
    private List<String> strList = new ArrayList<>();
    private List<FinanceDetaListBean> mList = new ArrayList<>();
    private PayMentDetaBean detaBean;
    /**
     * Header part of the last loaded voucher; null until the first 70101 query succeeds.
     */
    private PayMentDetaBean.PayVoucherInfoEntity receiptBean;
    private BaseListBean listBean;

    private int mPage = 0;
    private int index = 1;


    private BaseTopLayout topLayout;
    private Button btnEdit, btnAudit;

    private LinearLayout bomLin;

    private String strVoucherCode = "";


    /**
     * Set once a new intent arrives, meaning the header view may already be attached to listView.
     */
    private boolean isNew = false;

    private Intent intent;
    private ReqFinanceBean finBean;
    private BaseBean baseBean;
    private JSONObject reqObj, reqAuditObj;

    private ReqBaseBean reqBean;
    private CQDHelper helper;

    public int getLayoutId() {
        return R.layout.activity_receipt_deta;
    }

    public void initViews() {
        helper = new CQDHelper(mActivity, this);
        intent = getIntent();

        listView = (ListView) findView(R.id.receipt_deta_listview);
        index = intent.getIntExtra("tabType", 1);
        strVoucherCode = intent.getStringExtra("strVoucherCode");


        // Header view inflated once and reused on every reload, which is why onHeadAdapter removes
        // it before adding it.
        headView = LayoutInflater.from(mActivity).inflate(R.layout.head_receipt_deta, null);
        headListview = (ListView) headView.findViewById(R.id.head_receipt_listview);
        btnEdit = (Button) findView(R.id.receipt_deta_bom_edit);
        topLayout = (BaseTopLayout) findView(R.id.receipt_deta_top_layout);
        topLayout.setTextTitle("付款单详情");
        btnAudit = (Button) findView(R.id.receipt_deta_bom_audit);
        bomLin = (LinearLayout) findView(R.id.receipt_deta_bom_lin);
        // Hidden until a query result says the voucher is unaudited, so edit and audit cannot be
        // pressed before receiptBean and detaList are loaded.
        bomLin.setVisibility(View.GONE);
        onObjData();

        // Clears a value held by the shared MySelfInfo singleton each time this screen is built.
        MySelfInfo.getInstance().setStrXSCode("");


    }

    /**
     * Builds the request {Code: 70101, VoucherCode: strVoucherCode}, wraps it in ReqBaseBean and
     * sends its JSON text with the same code; onSuccess uses that code to tell the reply apart.
     * The progress dialog is shown only when mPage is 0 and is dismissed in onSuccess or onError.
     */
    private void onObjData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70101);
        reqObj.put("VoucherCode", strVoucherCode);
        reqBean = new ReqBaseBean(reqObj);
        if (mPage == 0) {
            showProgressDialog();
        }
        JsonLogUtils.e(JSON.toJSON(reqBean).toString());
        helper.onDoService(70101, JSON.toJSON(reqBean).toString());

    }


    public void initListener() {
        btnAudit.setOnClickListener(this);
        btnEdit.setOnClickListener(this);

    }

    public void initData() {
        finBean = new ReqFinanceBean();
    }

    /**
     * 操作后更新界面
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The reload uses strVoucherCode from the first intent; the new intent's extras are not
        // read.
        isNew = true;
        onObjData();

    }

    public void processClick(View v) {

        switch (v.getId()) {
            case R.id.receipt_deta_bom_edit:
                // Passes the loaded header bean and the detail list as Serializable extras to the
                // editing screen.
                intent = new Intent(mActivity, PayMentReceiptActivity.class);
                intent.putExtra("topBean", receiptBean);
                intent.putExtra("bomList", (Serializable) detaList);
                startActivity(intent);
                break;
            case R.id.receipt_deta_bom_audit:
                onAuditOrder();
                showProgressDialog();
                break;
            default:
                break;
        }

    }

    /**
     * 审核
     */
    private void onAuditOrder() {
        // Sends audit request 70117 for the same voucher code. The result arrives in onSuccess or
        // onError, just as the query's does.
        reqAuditObj = new JSONObject();
        reqAuditObj.put("Code", 70117);
        reqAuditObj.put("VoucherCode", strVoucherCode);
        reqBean = new ReqBaseBean(reqAuditObj);
        JsonLogUtils.e("审核  " + JSON.toJSON(reqBean).toString());
        helper.onDoService(70117, JSON.toJSON(reqBean).toString());
    }

    /**
     * 顶部视图数据
     */
    private void onHeadAdapter() {
        // Cleared first because onHeadAdapter runs on every reload and would otherwise append
        // duplicate rows.
        strList.clear();

        strList.add("单据编号： " + receiptBean.getVoucherCode());
        strList.add("往来单位： " + receiptBean.getCustomerSupplier());
        strList.add("付款日期： " + TimeUtils.onStringToDate(receiptBean.getOccurTime()));
        strList.add("付款方式： " + receiptBean.getPayType());
        strList.add("付款账户： " + receiptBean.getAccount());

        // The unsettled amount is AP minus this payment; for example, AP 500 and Amount 300 give
        // 200.
        strList.add("未结金额： " + JsonUtils.getPrice(receiptBean.getAP()
                -receiptBean.getAmount()));
        strList.add("本次金额： " + JsonUtils.getPrice( receiptBean.getAmount()));
        strList.add("优　　惠： " + JsonUtils.getPrice(receiptBean.getCheapAmt()));
        // The actual payment is this amount minus the discount; for example, 300 with CheapAmt 20
        // gives 280.
        strList.add("实付金额： " + JsonUtils.getPrice(
                receiptBean.getAmount()-receiptBean.getCheapAmt()));
        strList.add("备　　注： " +receiptBean.getMemo());

        headAdapter = new CommonAdapter<String>(mActivity, R.layout.item_text2, strList) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.item_textvieew, item);
            }
        };
        headListview.setAdapter(headAdapter);
        // headView is reused, so after a reload it is detached before being added again; otherwise
        // the ListView would hold it twice.
        if (isNew) {
            listView.removeHeaderView(headView);
        }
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
        dismissProgressDialog();
        switch (typeCode) {
            case 70101://查询单个订单
                // The reply string is parsed into BaseBean, and its message field is parsed again
                // into PayMentDetaBean.
                baseBean = JSON.parseObject("" + string, BaseBean.class);
                detaBean = JSON.parseObject(baseBean.getMessage().toString(), PayMentDetaBean.class);

                // A reply without a detail group leaves the screen and lists unchanged.
                if (detaBean != null && detaBean.getMobilePayVoucherDetailsGroup() != null) {
                    // Audited "True" hides the edit and audit buttons; any other value shows them.
                    if (detaBean.getAudited().equals("True")) {
                        bomLin.setVisibility(View.GONE);
                    } else {
                        bomLin.setVisibility(View.VISIBLE);
                    }
                    detaList.clear();
                    detaList.addAll(detaBean.getMobilePayVoucherDetailsGroup());
                    receiptBean = detaBean.getPayVoucherInfo();
                    onHeadAdapter();
                    onDetaAdapter();
                }
                break;
            case 70117://审核
                showToast("审核成功");
                // Hides the actions at once and posts EventRefreshBean(true) so subscribers on the
                // bus can reload their data.
                bomLin.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventRefreshBean(true));
                break;
            default:
                break;
        }
    }

    private void onDetaAdapter() {
        // Rebuilt on each load over detaList. Each row shows the line's payable, paid and
        // remaining amounts.
        adapter = new CommonAdapter<PayMentDetaBean.PayVoucherDetailsGroupEntity>(mActivity, R.layout.item_receipt_deta, detaList) {
            @Override
            protected void convert(ViewHolder viewHolder, final PayMentDetaBean.PayVoucherDetailsGroupEntity item, int position) {
                viewHolder.setText(R.id.item_receipt_deta_time, "　　日期：" + TimeUtils.onStringToDate(item.getPayVoucherDetail().getOccurTime()));
                viewHolder.setText(R.id.item_receipt_deta_code, "单据编号：" + item.getPayVoucherDetail().getVoucherCode());
                viewHolder.setText(R.id.item_receipt_deta_code, "单据编号：" + item.getPayVoucherDetail().getVoucherCode());
                viewHolder.setText(R.id.item_receipt_deta_business_type, "业务类型：" + item.getPayVoucherDetail().getVoucherType());
                viewHolder.setText(R.id.item_receipt_deta_business_user, "业务员　：" + item.getPayVoucherDetail().getSales());
                viewHolder.setText(R.id.item_receipt_deta_amount_receivable, "应付金额：" + JsonUtils.getPrice(
                        item.getPayVoucherDetail().getAP()));
                viewHolder.setText(R.id.item_receipt_deta_sum_or_sum, "已付金额：" + JsonUtils.getPrice(
                        item.getPayVoucherDetail().getPayAmt()));
                // The unpaid amount is AP minus PayAmt; for example, AP 800 and PayAmt 500 give
                // 300. The balance row shows the same figure.
                viewHolder.setText(R.id.item_receipt_deta_unpaid_amount, "未付金额：" + JsonUtils.getPrice(
                        item.getPayVoucherDetail().getAP()-item.getPayVoucherDetail().getPayAmt()));
                viewHolder.setText(R.id.item_receipt_deta_amount, "本次金额：" + JsonUtils.getPrice(
                        item.getPayVoucherDetail().getPayAmt()));
                viewHolder.setText(R.id.item_receipt_deta_balance, "　　余额：" + JsonUtils.getPrice(
                        item.getPayVoucherDetail().getAP()-item.getPayVoucherDetail().getPayAmt()));


            }
        };
        listView.setAdapter(adapter);

    }

    @Override
    public void onError(int errCode, String string) {
        // Closes the dialog opened by the query or audit, then shows the returned error text as a
        // toast.
        dismissProgressDialog();
        showToast(string);

    }

}

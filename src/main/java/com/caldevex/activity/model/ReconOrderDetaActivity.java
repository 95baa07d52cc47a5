/*
 * Shows one finance voucher as a header of summary fields above a list of its part lines. It needs
 * a "finBean" filter extra and can take an optional "item" summary. Without the summary, it first
 * sends request 70089 for one row, takes the first result as sumBean and calls initData. initData
 * fills the header from sumBean and sends request 70087 for up to 30 lines. That reply replaces
 * mList and goes to onAdapter. Both replies come back through onSuccess, keyed by request code.
 */
package com.caldevex.activity.model;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.FinanceDetaListBean;
import com.caldevex.bean.backBean.FinanceSumListBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqFinanceBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.JsonLogUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReconOrderDetaActivity extends BaseActivity implements BaseCallback {
    private ListView recyclerView;
    private CQDHelper helper;
    private Intent intent;
    private JSONObject reqObj, reqTopObj;
    private ReqBaseBean reqBean;
    private BaseListBean listBean;
    private List<FinanceDetaListBean> mList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Never changed in this class, so both requests always ask for page 0.
     */
    private int mPage = 0;
    private ReqFinanceBean finBean;
    //头布局
    private View headView;
    private FinanceSumListBean sumBean;
    /**
     * Header text views, all found inside headView rather than in the activity layout.
     */
    private TextView textAudiTime, textCode, textTime, textSupplier, textUser, textPhone, textSales, textPayType, textReceiptType, textFetchType, textLogistic, textAuditor, textIntroducer, textMemo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recon_order_deta;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        // Read without a null check, and both request builders dereference it, so the caller must
        // supply this extra.
        finBean = (ReqFinanceBean) intent.getSerializableExtra("finBean");
        // Optional; when it is present, the summary request is skipped.
        sumBean = (FinanceSumListBean) intent.getSerializableExtra("item");
        // Inflated without a parent and attached below as the list header.
        headView = LayoutInflater.from(mActivity).inflate(R.layout.head_view_recon_order_deta, null);
        textCode = headView.findViewById(R.id.head_view_recon_order_code);
        textTime = headView.findViewById(R.id.head_view_recon_order_time);
        textSupplier = headView.findViewById(R.id.item_settlement_deta_customerSupplier);
        textUser = headView.findViewById(R.id.head_view_recon_order_user);
        textPhone = headView.findViewById(R.id.head_view_recon_order_phone);
        textSales = headView.findViewById(R.id.head_view_recon_order_sales);
        textPayType = headView.findViewById(R.id.head_view_recon_order_pay_type);
        textReceiptType = headView.findViewById(R.id.head_view_recon_order_invoice_type);
        textFetchType = headView.findViewById(R.id.head_view_recon_order_extract_type);
        textLogistic = headView.findViewById(R.id.head_view_recon_order_invoice_logistics);
        textAuditor = headView.findViewById(R.id.head_view_recon_order_extract_auditor);
        textIntroducer = headView.findViewById(R.id.head_view_recon_order_extract_introducer);
        textAudiTime = headView.findViewById(R.id.head_view_recon_order_extract_audited_time);
        textMemo = headView.findViewById(R.id.item_settlement_deta_remarks);
        helper = new CQDHelper(mActivity, this);
        recyclerView = (ListView) findView(R.id.recon_order_recycler);
        // Added before any adapter is set, which older Android versions require for ListView
        // headers.
        recyclerView.addHeaderView(headView);
        // Without a summary, only the top request is sent here. The detail request follows from
        // its reply, through initData.
        if (sumBean == null) {
            onTopData();
        }
    }

    @Override
    public void initListener() {

    }


    /**
     * 获取顶部数据
     */
    private void onTopData() {
        // Carries the same filter fields as the detail request, but with CountPerPage 1, since
        // only the first summary row is used.
        reqTopObj = new JSONObject();
        reqTopObj.put("Code", 70089);
        reqTopObj.put("Page", mPage);
        reqTopObj.put("CountPerPage", 1);
        reqTopObj.put("BeginTime", finBean.getBeginTime());
        reqTopObj.put("EndTime", finBean.getEndTime());
        reqTopObj.put("SettlementStatus", finBean.getSettlementStatus());
        reqTopObj.put("CustomerSupplier", finBean.getCustomerSupplier());
        reqTopObj.put("DateType", finBean.getDateType());
        reqTopObj.put("FinanceType", finBean.getFinanceType());
        reqTopObj.put("Sales", finBean.getSales());
        reqTopObj.put("Operator", finBean.getOperator());
        reqTopObj.put("Auditor", finBean.getAuditor());
        reqTopObj.put("VoucherCode", finBean.getVoucherCode());
        reqTopObj.put("IsElseCount", 0);
        reqBean = new ReqBaseBean(reqTopObj);
        showProgressDialog();
        JsonLogUtils.e(JSON.toJSON(reqBean).toString());
        helper.onDoService(70089, JSON.toJSON(reqBean).toString());
    }


    @Override
    public void initData() {
        // While sumBean is null, nothing is shown or requested. The method relies on the header
        // views bound in initViews.
        if (sumBean != null) {
            textCode.setText("单据编号:  " + sumBean.getVoucherCode());
            textTime.setText("日期:  " + TimeUtils.onStringToDate(sumBean.getOccurTime()));
            textSupplier.setText("往来单位:  " + sumBean.getCustomerSupplier());
            textUser.setText("联系人:  " + sumBean.getContractor());
            textPhone.setText("联系方式:  " + sumBean.getMobile());
            textSales.setText("业务员:  " + sumBean.getSales());
            textPayType.setText("付款方式:  " + sumBean.getPayType());
            textReceiptType.setText("发票类型:  " + sumBean.getReceiptType());
            textFetchType.setText("提取方式:  " + sumBean.getFetchType());
            textLogistic.setText("物流:  " + sumBean.getLogistic());
            textAuditor.setText("审核人:  " + sumBean.getAuditor());
            textIntroducer.setText("中间人:  " + sumBean.getIntroducer());
            textAudiTime.setText("审核时间:  " + TimeUtils.onStringToDate(sumBean.getAuditTime()));
            textMemo.setText("备注:  " + sumBean.getMemo());
            // The detail request is sent only once a summary exists, whether it came from the
            // intent or from the 70089 reply.
            onObjData();
        }
    }

    private void onObjData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70087);
        reqObj.put("Page", mPage);
        // Asks for at most 30 lines per request.
        reqObj.put("CountPerPage", 30);
        reqObj.put("BeginTime", finBean.getBeginTime());
        reqObj.put("EndTime", finBean.getEndTime());
        reqObj.put("SettlementStatus", finBean.getSettlementStatus());
        reqObj.put("CustomerSupplier", finBean.getCustomerSupplier());
        reqObj.put("DateType", finBean.getDateType());
        reqObj.put("FinanceType", finBean.getFinanceType());
        reqObj.put("Sales", finBean.getSales());
        reqObj.put("Operator", finBean.getOperator());
        reqObj.put("Auditor", finBean.getAuditor());
        reqObj.put("VoucherCode", finBean.getVoucherCode());
        reqObj.put("IsElseCount", 0);
        reqBean = new ReqBaseBean(reqObj);
        // Since mPage stays 0, the dialog opens for every detail request.
        if (mPage == 0) {
            showProgressDialog();
        }
        JsonLogUtils.e(JSON.toJSON(reqBean).toString());
        helper.onDoService(70087, JSON.toJSON(reqBean).toString());
    }


    @Override
    public void processClick(View view) {
    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        // Closed first, for every reply code.
        dismissProgressDialog();
        switch (typeCode) {
            case 70089:
                // The reply must be a String; the cast fails on any other type.
                listBean = JSON.parseObject((String) string, BaseListBean.class);
                // A missing or empty summary group leaves the header blank and sends no detail
                // request.
                if (listBean.getMessage().getMobileFinancialDetailsCollectGroup() != null && !listBean.getMessage().getMobileFinancialDetailsCollectGroup().isEmpty()) {
                    sumBean = listBean.getMessage().getMobileFinancialDetailsCollectGroup().get(0);
                    // Reuses initData to fill the header and trigger the detail request.
                    initData();
                }

                break;
            case 70087:
                listBean = JSON.parseObject((String) string, BaseListBean.class);
                // An empty result keeps the previous rows on screen instead of clearing them.
                if (listBean.getMessage().getMobileFinancialDetailsGroup() != null && !listBean.getMessage().getMobileFinancialDetailsGroup().isEmpty()) {
                    mList.clear();
                    mList.addAll(listBean.getMessage().getMobileFinancialDetailsGroup());
                    onAdapter();
                }
                break;
        }

    }

    @Override
    public void onSuccess(Object bean) {
    }

    @Override
    public void onSuccess(int typeCode, List listData) {
    }

    private void onAdapter() {
        // The adapter is created once over mList. Later loads refill that same list in place and
        // only notify, so mList must never be reassigned.
        if (adapter == null) {
            adapter = new CommonAdapter<FinanceDetaListBean>(mActivity, R.layout.item_recon_order_deta, mList) {
                @Override
                protected void convert(ViewHolder holder, FinanceDetaListBean item, int position) {
                    holder.setText(R.id.item_recon_order_part_code, "配件编码：" + item.getComponentCode());
                    holder.setText(R.id.item_recon_order_part_name, "配件名称：" + item.getComponentName());
                    holder.setText(R.id.item_recon_order_part_brand, "配件品牌：" + item.getBrand());
                    holder.setText(R.id.item_recon_order_part_origin, "产地：" + item.getOrigin());
                    // A null IsUrgent would throw here; only the exact value "True" shows as
                    // urgent.
                    if (item.getIsUrgent().equals("True")) {
                        holder.setText(R.id.item_recon_order_isurgent, "急件：是");
                    } else {
                        holder.setText(R.id.item_recon_order_isurgent, "急件：否");
                    }
                    holder.setText(R.id.item_recon_order_car, "车型：" + item.getVehicleMode());
                    holder.setText(R.id.item_recon_order_num, "数量：" + item.getQuantity());
                    // Unit prices and totals are shown as the bean holds them; nothing is
                    // multiplied here.
                    holder.setText(R.id.item_recon_order_unit_price, "成本单价：" + JsonUtils.getPrice(item.getCostPrice()));
                    holder.setText(R.id.item_recon_order_sale_price, "开单单价：" + JsonUtils.getPrice(item.getSellPrice()));
                    holder.setText(R.id.item_recon_order_total, "成本总额：" + JsonUtils.getPrice(item.getCostAmt()));
                    holder.setText(R.id.item_recon_order_total_billing, "开单总额：" + JsonUtils.getPrice(item.getSellAmt()));
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onError(int errCode, String string) {
        // Closes the dialog and shows the error text passed back by CQDHelper as a toast.
        dismissProgressDialog();
        showToast(string);
    }

}

/*
 * Shows one sales delivery voucher fetched by its code, and lets the user submit it for audit or
 * open its lines for editing. initViews reads the voucher code and the isEqual flag from the
 * launching intent. It also hides the top-right edit action when the user's rights list lacks the
 * matching right. initData sends request 70203 through CQDHelper, and the reply arrives in
 * onSuccess(int, Object), which fills detaBean for inSuccData to render and for onEditData to copy
 * into reqList. The audit button sends request 70209; a reply without ErrorMessage updates the
 * screen locally and posts a refresh event on EventBus.
 */
package com.caldevex.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telbefen.inface.BaseCallback;
import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.CQDValue;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.SaleDetailedBean;
import com.caldevex.bean.backBean.SalePartBean;
import com.caldevex.bean.eventbean.EventRefreshBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqNewSaleGoodsBean;
import com.caldevex.bean.reqbean.ReqSaleDetailedBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.JsonLogUtils;
import com.caldevex.utils.MySelfInfo;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description：销售详情界面(手机端单据信息 MobileDeliveryVoucherShowInfo (70203))
 */

public class SaleDetailedActivity extends BaseActivity implements BaseCallback {

    private BaseTopLayout topLayout; // 顶部布局
    private TextView textProfit; // 利润
    private TextView topText; // 当前时间
    private TextView textType; // 进账类型
    private TextView textRightType; // 审核状态
    private TextView textCompanyName; // 客户姓名
    private TextView textCode; // 销售单号
    /**
     * Total amount line; the line count is appended when the voucher carries a sales or return
     * detail list.
     */
    private TextView textMoneyNum;
    private ListView listView;
    private TextView textPayType; // 结算方式
    private TextView textFetchType; // 提取方式
    private TextView textOccur; // 发生时间
    private TextView textAudit; // 审核时间
    private Button btnAudit; // 提交审核
    private TextView textAllMoney; // 销售总额

    /**
     * Holds the launching intent at first, then is reused for the intent that starts
     * PartsInfoActivity.
     */
    private Intent intent;
    /**
     * Envelope of the latest reply; its message field holds the JSON body that is parsed again
     * into a concrete bean.
     */
    private BaseBean baseBean;
    private SaleDetailedBean detaBean; // 商品销售详情
    private String mVoucherCode; //单据编号
    /**
     * Defaults to 0 when the extra is absent, which selects the check against right 101.
     */
    private int isEqual; // 是否等于1(103)

    private CQDHelper helper; // 请求网络
    /**
     * The request body and its wrapper are rebuilt for each call; only the wrapper is serialised
     * to JSON and sent.
     */
    private ReqSaleDetailedBean reqBean;
    private ReqBaseBean reqBaseBean;

    /**
     * Lines shown in the list: replaced by the sales list and then by the return list when the
     * reply has them, so the return list is shown when both are present.
     */
    private List<SalePartBean> saleList = new ArrayList<>();
    private CommonAdapter goodAdapter;
    /**
     * Request-shaped copies of the sales lines built by onEditData; the right-click action only
     * proceeds when this is non-empty.
     */
    private List<ReqNewSaleGoodsBean> reqList = new ArrayList<>();
    /**
     * Running sum of cost price times quantity over the sales lines, subtracted from the amount to
     * get gross profit.
     */
    private float profitPrice = (float) 0.00;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_detailed;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        mVoucherCode = intent.getStringExtra("mVoucherCode");
        isEqual = intent.getIntExtra("isEqual", 0);
        helper = new CQDHelper(mActivity, this);

        topLayout = (BaseTopLayout) findView(R.id.sale_detailed_top_layout);
        textProfit = (TextView) findView(R.id.sale_detailed_text_profit);
        topText = (TextView) findView(R.id.item_sale_bill_record_text_time);
        // The record-item header is reused at the top of this screen, and its time and type views
        // are hidden here.
        topText.setVisibility(View.GONE);
        textType = (TextView) findView(R.id.item_sale_bill_record_text_type);
        textType.setVisibility(View.GONE);
        textCode = (TextView) findView(R.id.item_sale_bill_record_text_cord);
        textRightType = (TextView) findView(R.id.item_sale_bill_record_text_money);
        textCompanyName = (TextView) findView(R.id.item_sale_bill_record_text_name);
        textMoneyNum = (TextView) findView(R.id.sale_detailed_all_money);
        listView = (ListView) findView(R.id.sale_detailed_good_listview);
        textPayType = (TextView) findView(R.id.sale_detailed_text_paytype);
        textFetchType = (TextView) findView(R.id.sale_detailed_text_fetchtype);
        textOccur = (TextView) findView(R.id.sale_detailed_text_occur_time);
        textAudit = (TextView) findView(R.id.sale_detailed_text_audit_time);
        btnAudit = (Button) findView(R.id.sale_detailed_btn_auditing);
        textAllMoney = (TextView) findView(R.id.sale_detailed_text_all_money);

        // 无对应权限时隐藏修改按钮
        if (isEqual == 1) {
            // 103
            if (!JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(), CQDValue.RightEditOtherDeliveryVoucher103)) {
                // With isEqual equal to 1 the edit action needs right 103, otherwise it needs
                // right 101; without the right, the top-right text is hidden.
                topLayout.setTextRightGone();
            }
        } else {
            // 101
            if (!JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(), CQDValue.RightAuditDeliveryVoucher101)) {
                topLayout.setTextRightGone();
            }
        }
    }

    @Override
    public void initListener() {
        btnAudit.setOnClickListener(this);
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                // Both guards matter: reqList is filled only after a 70203 reply that carries a
                // sales detail list, and detaBean stays null until that reply arrives, so an early
                // tap does nothing.
                if (!reqList.isEmpty() && detaBean != null) {
                    intent = new Intent(mActivity, PartsInfoActivity.class);
                    intent.putExtra("customerName", detaBean.getCustomer());    // 客户姓名
                    intent.putExtra("payType", detaBean.getPayType());          // 付款方式
                    intent.putExtra("fetchType", detaBean.getFetchType());      // 提货类型
                    intent.putExtra("receiptType", detaBean.getReceiptType());  // 开票类型
                    intent.putExtra("strLogis", detaBean.getFreight());          // 物流
                    intent.putExtra("strInter", detaBean.getIntroducer());       // 介绍人
                    intent.putExtra("strRemarks", detaBean.getMemo());           // 备注
                    intent.putExtra("strTime", detaBean.getOccurTime());          // 发生时间
                    intent.putExtra("strSales", detaBean.getOperator());              // 销售员

                    // The voucher code and lines go through the MySelfInfo singleton rather than
                    // the intent; its list is cleared first so lines from an earlier voucher are
                    // not mixed in.
                    MySelfInfo.getInstance().setStrXSCode(detaBean.getVoucherCode());
                    MySelfInfo.getInstance().getReqList().clear();
                    MySelfInfo.getInstance().getReqList().addAll(reqList);
                    startActivity(intent);
                }
            }

            @Override
            public void onRightClick2() {
            }
        });
    }

    @Override
    public void initData() {
        // The dialog is dismissed in onSuccess(int, Object) or in onError, whichever reply comes
        // back.
        showProgressDialog();
        reqBean = new ReqSaleDetailedBean(70203, mVoucherCode);
        reqBaseBean = new ReqBaseBean(reqBean);
        JsonLogUtils.e(JSON.toJSON(reqBaseBean).toString());
        helper.onDoService(70203, JSON.toJSON(reqBaseBean).toString());
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.sale_detailed_btn_auditing:
                // 提交审核
                showProgressDialog();
                // Same body shape as the detail request; only the request code differs, and the
                // reply comes back under typeCode 70209.
                reqBean = new ReqSaleDetailedBean(70209, mVoucherCode);
                reqBaseBean = new ReqBaseBean(reqBean);
                helper.onDoService(70209, JSON.toJSON(reqBaseBean).toString());
                break;
        }
    }

    @Override
    public void onSuccess(Object bean) {
    }

    /**
     * 数据回调
     *
     * @param typeCode
     * @param response
     */
    @Override
    public void onSuccess(int typeCode, Object response) {
        dismissProgressDialog();
        switch (typeCode) {
            case 70203:
                // 商品销售详情
                baseBean = JSON.parseObject((String) response, BaseBean.class);
                if (baseBean.getMessage() != null) {
                    detaBean = JSON.parseObject(baseBean.getMessage().toString(), SaleDetailedBean.class);
                    inSuccData();
                }
                break;
            case 70209:
                // 提交审核
                baseBean = JSON.parseObject((String) response, BaseBean.class);
                // Success is judged only by the absence of an ErrorMessage key. On success the
                // screen switches to the audited state locally, stamped with the device's current
                // time, instead of fetching the voucher again. EventRefreshBean(true) then tells
                // subscribers to reload.
                if (JSON.parseObject(baseBean.getMessage().toString()).get("ErrorMessage") == null) {
                    showToast("审核成功");
                    textRightType.setText("已审核");
                    btnAudit.setVisibility(View.GONE);
                    textAudit.setText("审核时间:" + TimeUtils.getNowString());
                    textAudit.setVisibility(View.VISIBLE);
                    topLayout.setTextRightGone();
                    EventBus.getDefault().post(new EventRefreshBean(true));
                } else {
                    showToast("审核失败，请稍后重试");
                }
                break;
        }
    }

    /**
     * 显示详情数据
     */
    private void inSuccData() {
        // 详情数据
        textCompanyName.setText(detaBean.getCustomer());
        // The code shown is the one passed in by the caller, not a value read from the reply.
        textCode.setText(mVoucherCode);

        if (detaBean.getMobileDeliveryVoucherDetailListGroup() != null) {
            saleList = detaBean.getMobileDeliveryVoucherDetailListGroup();
            // onEditData runs while saleList still holds the sales lines, before the return lines
            // below may replace them.
            onEditData();
            for (int i = 0; i < saleList.size(); i++) {
                profitPrice = profitPrice + saleList.get(i).getCostPrice() * saleList.get(i).getQuantity();
            }
            textProfit.setText("毛利： ¥ " + JsonUtils.getPrice(detaBean.getAmount() - profitPrice) + " 毛利率:" + JsonUtils.getPrice((detaBean.getAmount() - profitPrice) / detaBean.getAmount() * 100) + "%");
        }
        if (detaBean.getMobileReturnDeliveryVoucherDetailListGroup() != null) {
            saleList = detaBean.getMobileReturnDeliveryVoucherDetailListGroup();
        }

        // With neither detail list, only the amount is shown and no adapter is set. Otherwise the
        // count is the number of lines, not the sum of quantities, taken from whichever list
        // saleList last received.
        if (detaBean.getMobileDeliveryVoucherDetailListGroup() == null && detaBean.getMobileReturnDeliveryVoucherDetailListGroup() == null){
            textMoneyNum.setText("合计金额（元）:" + JsonUtils.getPrice(detaBean.getAmount()));
        }else {
            textMoneyNum.setText("合计金额（元）:" + JsonUtils.getPrice(detaBean.getAmount()) + "      数量: " + saleList.size());
            onGoodAdapter();
        }

        textPayType.setText("结算方式：" + detaBean.getPayType());
        textFetchType.setText("提取方式：" + detaBean.getFetchType());

        // An empty audit time shows the str_in_save text and offers the audit button. Any other
        // value shows the audit time and hides both the button and the edit action.
        if (detaBean.getAuditTime().equals("")) {
            textRightType.setText(getString(R.string.str_in_save));
            textAudit.setVisibility(View.GONE);
            btnAudit.setVisibility(View.VISIBLE);
        } else {
            textRightType.setText(getString(R.string.str_in_Auditing));
            textAudit.setText("审核时间: " + TimeUtils.onStringToDate(detaBean.getAuditTime()));
            btnAudit.setVisibility(View.GONE);
            topLayout.setTextRightGone();
        }

        // The raw occur time is converted for display by TimeUtils.onStringToDate, as is the audit
        // time above.
        textOccur.setText("创建时间: " + TimeUtils.onStringToDate(detaBean.getOccurTime()));

        String faultStr0 = "销售总额：" + JsonUtils.getPrice(detaBean.getAmount());
        SpannableString spanString = new SpannableString(faultStr0);
        ForegroundColorSpan span0 = new ForegroundColorSpan(getResources().getColor(R.color.textRed));
        // The span starts at index 5, right after the four-character label and its full-width
        // colon, so only the amount is drawn in red.
        spanString.setSpan(span0, 5, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textAllMoney.setText(spanString);
    }

    /**
     * 商品清单数据
     */
    private void onGoodAdapter() {
        // Each row reuses the record-item layout to show the part name, then warehouse, brand,
        // origin and vehicle model joined by spaces, then quantity and sell price. The adapter
        // reads saleList as it stands when this runs.
        goodAdapter = new CommonAdapter<SalePartBean>(mActivity, R.layout.item_bill_record, saleList) {

            @Override
            protected void convert(ViewHolder viewHolder, SalePartBean item, int position) {
                TextView textTime = viewHolder.getView(R.id.item_sale_bill_record_text_time);
                textTime.setVisibility(View.GONE);
                viewHolder.setText(R.id.item_sale_bill_record_text_name, item.getComponentName()); // 配件名称
                viewHolder.setText(R.id.item_sale_bill_record_text_cord, item.getRepository() + "    "
                        + item.getBrand() + "    " + item.getOrigin() + "     " + item.getVehicleMode()); // 仓库/品牌/产地/车型
                viewHolder.setText(R.id.item_sale_bill_record_text_type, "数量" + item.getQuantity()); // 数量
                viewHolder.setText(R.id.item_sale_bill_record_text_money, "¥ " + JsonUtils.getPrice(item.getSellPrice())); // 价格
            }
        };
        listView.setAdapter(goodAdapter);
    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    /**
     * Copies each sales line into a request bean field by field, appending to reqList, and the
     * line's original voucher code becomes the request's voucher code. Integer.parseInt throws
     * NumberFormatException when an inventory id is not a decimal integer, and that exception
     * propagates out of onSuccess.
     */
    private void onEditData() {
        for (SalePartBean partBean : saleList) {
            ReqNewSaleGoodsBean goodsBean = new ReqNewSaleGoodsBean();
            goodsBean.setBrand(partBean.getBrand());
            goodsBean.setComponentCode(partBean.getComponentCode());
            goodsBean.setComponentName(partBean.getComponentName());
            goodsBean.setCostPrice(partBean.getCostPrice());
            goodsBean.setInventoryId(Integer.parseInt(partBean.getInventoryId()));

            goodsBean.setIsUrgent(partBean.getIsUrgent());
            goodsBean.setLocation(partBean.getLocation());
            goodsBean.setMemo(partBean.getMemo());
            goodsBean.setOperator(partBean.getOperator());

            goodsBean.setOrigin(partBean.getOrigin());
            goodsBean.setPrintPrice(partBean.getPrintPrice());
            goodsBean.setQuantity(partBean.getQuantity());
            goodsBean.setRepository(partBean.getRepository());

            goodsBean.setSellPrice(partBean.getSellPrice());
            goodsBean.setSupplier(partBean.getSupplier());
            goodsBean.setUnit(partBean.getUnit());
            goodsBean.setVehicleBrand(partBean.getVehicleBrand());

            goodsBean.setVehicleMode(partBean.getVehicleMode());
            goodsBean.setVoucherCode(partBean.getOriVoucherCode()); // OriVoucherCode
            reqList.add(goodsBean);
        }
    }

    @Override
    public void onError(int errCode, String message) {
        // Any failed request closes the dialog and shows the given message as a toast.
        dismissProgressDialog();
        showToast(message);
    }
}

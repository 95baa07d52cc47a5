/*
 * Builds a payment voucher for one counterparty, either a new one or, when a "topBean" extra is
 * present, an edit of a saved one. Two server queries fill the screen through onSuccess: 70099
 * loads the counterparty's open documents into mList, and 70113 loads its summary balance into the
 * header totals. onAdapter then binds both into a SlideAdapter that has a header. Amounts typed on
 * InputTextActivity come back through onActivityResult, where onTakePrice spreads a total over the
 * rows in list order. Saving validates the header, fetches a voucher number (70007) when the
 * shared MySelfInfo code is empty, posts the voucher (70103) and, for save-and-audit, then audits
 * it (70117).
 */
package com.caldevex.activity.model;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.telbefen.inface.BaseCallback;
import com.telbefen.inface.StringCallback;
import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.StringUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.CQDValue;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.FinanceARAPListBean;
import com.caldevex.bean.backBean.FinancialsGroup;
import com.caldevex.bean.backBean.PayMentDetaBean;
import com.caldevex.bean.backBean.SaleCodeBean;
import com.caldevex.bean.eventbean.EventRefreshBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.ui.CustomerDialog;
import com.caldevex.ui.ProDialog;
import com.caldevex.utils.DividerItemDecoration;
import com.caldevex.utils.JsonLogUtils;
import com.caldevex.utils.MySelfInfo;
import com.wyh.slideAdapter.HeaderBind;
import com.wyh.slideAdapter.ItemBind;
import com.wyh.slideAdapter.ItemView;
import com.wyh.slideAdapter.SlideAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建付款单
 */
public class PayMentReceiptActivity extends BaseActivity implements BaseCallback {
    /**
     * 定义控件
     */
    private RecyclerView recyclerView;
    /**
     * Replaced by a new SlideAdapter on every onAdapter call, and null until the first call.
     */
    private SlideAdapter adapter;
    private BaseTopLayout topLayout;
    private EditText editAccount, editMemo;
    /**
     * These header views are assigned only inside the header bind in onAdapter, so they stay null
     * until the RecyclerView first binds its header; the delayed loader, onIsText and onSetData
     * all read them.
     */
    private TextView textCustomer, textTime, textType, textInputAmount, textDiscount, textActual, textNotPrice;
    private Button btnSave, btnAudit;
    /**
     * 定义帮助类
     */
    private Intent intent;
    private CQDHelper helper;
    private SaleCodeBean saleCodeBean;
    private BaseBean codeBean;
    private BaseListBean listBean;
    private ReqBaseBean reqBean;
    /**
     * Request bodies are rebuilt on each call and wrapped in a ReqBaseBean before fastjson
     * serializes them.
     */
    private JSONObject codeObj, reqObj, reqEstabObj, reqArObj, reqAuditObj;
    private String strType;
    /**
     * Non-null only in edit mode, where it locks the counterparty, sends UpdateFlag 1 and stops
     * rows from being prefilled with their full open balance.
     */
    private PayMentDetaBean.PayVoucherInfoEntity receiptBean;//付款单列表bean
    /**
     * 下面三个常量对应三个弹框得状态
     */
    private final int REQ_INPUT_PRICE = 100;
    /**
     * These values go to InputTextActivity both as the "reqCode" extra and as the request code,
     * and onActivityResult matches them against resultCode, so the input screen is expected to
     * return the same value as its result code.
     */
    private final int REQ_INPUT_DISCOUNT = 200, REQ_INPUT_ITEM = 300;
    /**
     * 传到adapter的集合参数
     */
    private List<FinanceARAPListBean> mList = new ArrayList<>();
    /**
     * Nothing in this class changes mPage, so every query asks for page 0, the progress dialog
     * shows for each 70099 query, and each 70099 response replaces mList.
     */
    private int mPage = 0;
    /**
     * These hold the open-balance sums of positive and negative rows, the amount still to spread
     * over rows (allPrice), this payment's total, and its discount.
     */
    private double allPositiveAmount = 0.0f, allNegativeAmount = 0.0f, allPrice = 0.0f, allInputAmount = 0.0f, disPrice = 0.0f;
    /**
     * 选择客户、账号、摘要、用户名称、创建单据号的字段
     */
    private String strName = "", strTime = "", strNotPrice = "", strTime2 = "", strAccount = "", strMemo = "", strUser = "";
    private CustomerDialog customerDialog;
    /**
     * 定义选择时间、时间标签等对象
     */
    private TimePickerView pvTime;//选择时间
    /**
     * Start date shown when the date picker opens.
     */
    private Calendar mCal = Calendar.getInstance();//今天
    private boolean[] pvArr = new boolean[6];//时间类型
    private boolean isCenterLabel = false;//是否显示标签
    /**
     * 定义付款类型联动、集合、时间格式
     */
    private OptionsPickerView pvOpt;//选择圈
    private List<String> typeList = new ArrayList<>();
    private List<FinancialsGroup> arapList = new ArrayList<>();
    /**
     * When a date is picked, df1 gives strTime, the shown date, and df2 gives strTime2, which is
     * sent as OccurTime.
     */
    DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");//设置格式
    DateFormat df2 = new SimpleDateFormat("yyyyMMddHHmmss");//设置格式
    /**
     * 明细的序号
     */
    private int index;

    /**
     * 客户名称 应收账款字段
     */
    private String mCustomerSupplier;

    @Override
    public int getLayoutId() {
        return R.layout.activity_establish_receipt;
    }

    @Override
    public void initViews() {
        //获取单据 和 客户名称
        intent = getIntent();
        // A non-null voucher here switches the whole screen into edit mode.
        receiptBean = (PayMentDetaBean.PayVoucherInfoEntity) intent.getSerializableExtra("topBean");
        // Saved detail rows for edit mode; this replaces the empty default list, and if the extra
        // is absent the field becomes null, which onDistributePrice and onAdapter check for.
        detaList = (List<PayMentDetaBean.PayVoucherDetailsGroupEntity>) intent.getSerializableExtra("bomList");
        // Optional counterparty name that the delayed loader in initData selects automatically.
        mCustomerSupplier = intent.getStringExtra("CustomerSupplier");
        //现金的字段赋值
        strType = "现金";
        // The helper reports each service call back to this activity's onSuccess or onError.
        helper = new CQDHelper(mActivity, this);
        recyclerView = (RecyclerView) findView(R.id.establish_recycle);
        btnSave = (Button) findView(R.id.establish_buy_btn_save);
        btnAudit = (Button) findView(R.id.establish_buy_btn_save_audit);
        topLayout = (BaseTopLayout) findView(R.id.establish_top_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, 1));
        strUser = MySelfInfo.getInstance().getMyUserName();
        topLayout.setTextTitle("创建付款单");
        // Both buttons stay off until the 1500 ms runnable in initData, so a tap at start-up
        // cannot reach onIsText or onSetData, which read header views.
        btnSave.setEnabled(false);
        btnAudit.setEnabled(false);
    }

    @Override
    public void initListener() {
        btnSave.setOnClickListener(this);
        btnAudit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // typeList must be filled before initTimePicker hands it to the type picker.
        typeList = Arrays.asList(getResources().getStringArray(R.array.payType2));
        strTime = TimeUtils.getStartDay();

        strTime2 = TimeUtils.getNowString2();

        // Builds pvOpt and pvTime; the header click handlers skip showing them while they are
        // null.
        initTimePicker();
        // In edit mode the list is not built yet: onEditData sends both queries, and the 70113
        // response calls onAdapter. A new voucher gets an empty adapter at once so the header can
        // be filled.
        if (receiptBean != null) {
            onEditData();
        } else {
            onAdapter();
        }
        //延迟0.5s后按传入的客户名称加载数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs only when a name was passed. The reset mirrors the customer dialog
                // callback, so the sums that 70099 adds onto start from zero.
                if (mCustomerSupplier != null && !mCustomerSupplier.equals("")) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    allPositiveAmount = 0.0f;
                    allNegativeAmount = 0.0f;
                    allPrice = 0.0f;
                    allInputAmount = 0.0f;
                    disPrice = 0.0f;
                    textCustomer.setText("");
                    textNotPrice.setText("");
                    textDiscount.setText("");
                    strName = mCustomerSupplier;
                    textCustomer.setText(strName);
                    // The two queries fill different state: 70099 fills the rows and the positive
                    // and negative sums, and 70113 fills the unpaid text and the amount to spread.
                    onObjData(mCustomerSupplier);
                    onReqARData(mCustomerSupplier);
                }
            }
        }, 500);
        //1.5s后再允许点击 保存与审核
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnSave.setEnabled(true);
                btnAudit.setEnabled(true);
            }
        }, 1500);

    }

    /**
     * Storing the saved voucher code makes processClick skip the 70007 number request and go
     * straight to onSetData.
     */
    private void onEditData() {
        //设置编辑的时候data要求的单据号
        MySelfInfo.getInstance().setStrXSCode(receiptBean.getVoucherCode());
        //操作员
        strUser = receiptBean.getOperator();
        //未付款金额
        strNotPrice = JsonUtils.getPrice(receiptBean.getAP());
        //本次付款合计
        allInputAmount = receiptBean.getAmount();
        // With allPrice at 0, onTakePrice leaves rows alone, so rows keep the amounts copied from
        // detaList in onAdapter.
        allPrice = 0;
        //客户名称
        strName = receiptBean.getCustomerSupplier();
        //付款类型
        strType = receiptBean.getPayType();
        //账号
        strAccount = receiptBean.getAccount();
        //优惠金额
        disPrice = receiptBean.getCheapAmt();
        //摘要
        strMemo = receiptBean.getMemo();
        // The edit-mode adapter is built when the 70113 response arrives, not here.
        onReqARData(receiptBean.getCustomerSupplier());
        onObjData(receiptBean.getCustomerSupplier());
    }

    /**
     * Summary query with 10 entries per page. The response is searched for the entry whose
     * CustomerSupplier equals strName, so strName must be set before the response arrives.
     */
    private void onReqARData(String strCustomer) {
        reqArObj = new JSONObject();
        reqArObj.put("Code", 70113);//接口标记
        reqArObj.put("Page", mPage);
        reqArObj.put("CountPerPage", 10);
        reqArObj.put("CustomerSupplier", strCustomer);
        reqBean = new ReqBaseBean(reqArObj);
        JsonLogUtils.e(JSON.toJSON(reqBean).toString());
        helper.onDoService(70113, JSON.toJSON(reqBean).toString());
    }

    /**
     * Detail query over a fixed wide time window with up to 500 entries per page; onSuccess
     * dismisses the progress dialog whatever code comes back.
     */
    private void onObjData(String strCustomer) {
        reqObj = new JSONObject();
        reqObj.put("Code", 70099);//接口标记
        reqObj.put("Page", mPage);
        reqObj.put("CountPerPage", 500);
        reqObj.put("BeginTime", "20000101000000");
        reqObj.put("EndTime", "20301231235959");
        reqObj.put("SettlementStatus", 0);
        reqObj.put("CustomerSupplier", strCustomer);
        reqObj.put("DateType", 0);
        reqObj.put("FinanceType", 0);
        reqBean = new ReqBaseBean(reqObj);
        if (mPage == 0) {
            showProgressDialog();
        }
        JsonLogUtils.e(JSON.toJSON(reqBean).toString());
        helper.onDoService(70099, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void onSuccess(int serviceCode, Object object) {
        // Every response first closes the progress dialog and is then dispatched by the service
        // code it was sent with.
        dismissProgressDialog();
        switch (serviceCode) {
            case 70007://订单号
                String str0 = (String) object;
                codeBean = JSON.parseObject(str0, BaseBean.class);
                // The Message part is parsed again as a SaleCodeBean. A serial of 123 becomes the
                // code "FK-123", after which the save carries on through onSetData.
                saleCodeBean = JSON.parseObject(codeBean.getMessage().toString(), SaleCodeBean.class);
                //获取单据号 设置单据号
                MySelfInfo.getInstance().setStrXSCode("FK-" + saleCodeBean.getSerialNo());
                onSetData();
                break;
            case 70113://获取对应往来单位的应收账款
                String str = (String) object;
                listBean = JSON.parseObject(str, BaseListBean.class);
                // A missing or empty group returns early and leaves every total as it was.
                if (listBean.getMessage().getMobileFinancialARAPsGroup() == null || listBean.getMessage().getMobileFinancialARAPsGroup().isEmpty()) {
                    return;
                }
                arapList.clear();
                arapList.addAll(listBean.getMessage().getMobileFinancialARAPsGroup());
                // Only the first entry matching strName is used: its AP becomes the unpaid text,
                // the total and allPrice. For a new voucher with AP 500, the header shows 500.00
                // in three fields and the next row bind spreads the 500 over the rows.
                for (int i = 0; i < arapList.size(); i++) {
                    if (!strName.equals(arapList.get(i).getCustomerSupplier())) continue;
                    strNotPrice = JsonUtils.getPrice(arapList.get(i).getAP());
                    allInputAmount = arapList.get(i).getAP();
                    allPrice = arapList.get(i).getAP();
                    if (receiptBean == null) {
                        textActual.setText(strNotPrice);
                        textNotPrice.setText(strNotPrice);
                        textInputAmount.setText(strNotPrice);
                    }
                    break;
                }
                //编辑订单
                if (receiptBean != null) {
                    allInputAmount = receiptBean.getAmount();
                    disPrice = receiptBean.getCheapAmt();
                    allPrice = 0;
                    onAdapter();
                }
                break;
            case 70099:
                String str1 = (String) object;
                listBean = JSON.parseObject(str1, BaseListBean.class);
                if (listBean.getMessage().getMobileFinancialARAPDetailsGroup() == null || listBean.getMessage().getMobileFinancialARAPDetailsGroup().isEmpty()) {
                    return;
                }
                // Page 0 replaces the list; any other page would append to it.
                if (mPage == 0) {
                    mList.clear();
                }
                for (int i = 0; i < listBean.getMessage().getMobileFinancialARAPDetailsGroup().size(); i++) {
                    // Rows with AP 0 are dropped, and each remaining row adds its open balance AP
                    // − PayAmt to the sum chosen by the sign of AP. AP 300 with PayAmt 100 adds
                    // 200 to allPositiveAmount; AP −50 with PayAmt 0 adds −50 to
                    // allNegativeAmount.
                    if (listBean.getMessage().getMobileFinancialARAPDetailsGroup().get(i).getAP() != 0) {//去掉AP等于0的项
                        if (listBean.getMessage().getMobileFinancialARAPDetailsGroup().get(i).getAP() > 0) {//应收
                            allPositiveAmount = listBean.getMessage().getMobileFinancialARAPDetailsGroup().get(i).getAP() - listBean.getMessage().getMobileFinancialARAPDetailsGroup().get(i).getPayAmt() + allPositiveAmount;
                        } else {//应付
                            allNegativeAmount = listBean.getMessage().getMobileFinancialARAPDetailsGroup().get(i).getAP() - listBean.getMessage().getMobileFinancialARAPDetailsGroup().get(i).getPayAmt() + allNegativeAmount;
                        }
                        mList.add(listBean.getMessage().getMobileFinancialARAPDetailsGroup().get(i));
                    }
                }
                // A new adapter rebinds the header from the string and amount fields, so those
                // must already hold current values.
                onAdapter();
                break;
            case 70103://保存or审核
                // isAudit was set by the button that started the save. For an audit, the save is
                // only the first step and success continues in case 70117.
                if (!isAudit) {
                    showToast("保存成功");
                    ProDialog.disMiss();
                    //刷新并跳转
                    EventBus.getDefault().post(new EventRefreshBean(true));
                    intent = new Intent(mActivity, PayMentDetaActivity.class);
                    intent.putExtra("strVoucherCode", MySelfInfo.getInstance().getStrXSCode());
                    startActivity(intent);
                    finish();
                } else {
                    onAuditOrder();
                }
                break;
            case 70117://订单审核  在保存的基础上
                ProDialog.disMiss();
                showToast("审核成功");
                //刷新并跳转
                EventBus.getDefault().post(new EventRefreshBean(true));
                intent = new Intent(mActivity, PayMentDetaActivity.class);
                intent.putExtra("strVoucherCode", MySelfInfo.getInstance().getStrXSCode());
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * The audit reuses the voucher code the save just used, so it must run after 70103 succeeds.
     */
    private void onAuditOrder() {
        reqAuditObj = new JSONObject();
        reqAuditObj.put("Code", 70117);//接口标记
        reqAuditObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());//获取对应的单据号
        reqBean = new ReqBaseBean(reqAuditObj);
        helper.onDoService(70117, JSON.toJSON(reqBean).toString());
    }

    // 从 allPrice 中给一行分配金额
    private void onTakePrice(FinanceARAPListBean itemBean) {
        // Takes the row's open balance AP − PayAmt out of allPrice, capped at what remains, and
        // writes it as the row's input. With 250 left and rows open 100 and 200, the first gets
        // 100.00 (150 left) and the second 150.00 (0 left). A row with a negative open balance
        // also passes this test: 100 left and −30 open gives −30.00 and leaves 130.
        if (allPrice > 0) {
            if (itemBean.getAP() - itemBean.getPayAmt() <= allPrice) {
                itemBean.setInputPrice("" + JsonUtils.getPrice(itemBean.getAP() - itemBean.getPayAmt()));
                allPrice = allPrice - (itemBean.getAP() - itemBean.getPayAmt());
            } else {
                itemBean.setInputPrice("" + JsonUtils.getPrice(allPrice));
                allPrice = 0;
            }
        } else if (itemBean.getAP() - itemBean.getPayAmt() < 0 && allPrice != 0) {
            if (itemBean.getAP() - itemBean.getPayAmt() >= allPrice) {
                itemBean.setInputPrice("" + JsonUtils.getPrice(itemBean.getAP() - itemBean.getPayAmt()));
                allPrice = allPrice - (itemBean.getAP() - itemBean.getPayAmt());
            } else {
                itemBean.setInputPrice("" + JsonUtils.getPrice(allPrice));
                allPrice = 0;
            }
        }
    }

    // 按顺序把 allPrice 分配到所有行
    private void onDistributePrice() {
        // Spreads allPrice over the rows in list order.
        for (FinanceARAPListBean itemBean : mList) {
            onTakePrice(itemBean);
        }
        // Zeroing allPrice stops the onTakePrice call in the row bind from spreading a leftover
        // again when the adapter is notified.
        allPrice = 0;
        // Setting isPos to the detail count closes the edit-mode branch in the row bind, so saved
        // detail amounts no longer overwrite the freshly spread ones.
        if (detaList != null) {
            isPos = detaList.size();
        }
    }

    /**
     * The binders read the activity fields at bind time, so each notify or rebuild redraws the
     * screen from current state.
     */
    private void onAdapter() {
        ItemBind<FinanceARAPListBean> itemBind = new ItemBind<FinanceARAPListBean>() {
            @Override
            public void onBind(ItemView itemView, FinanceARAPListBean itemBean, int position) {
                itemView.setText(R.id.item_establish_receipt_time, "日　　期：" + TimeUtils.onStringToDate(itemBean.getOccurTime()));//日期yyyyMMddHHmmss
                itemView.setText(R.id.item_establish_receipt_code, "单据编号：" + itemBean.getVoucherCode());//单据号
                itemView.setText(R.id.item_establish_receipt_VoucherType, "业务类型：" + itemBean.getVoucherType());//业务类型
                itemView.setText(R.id.item_establish_receipt_sales, "　业务员：" + itemBean.getSales());//业务员
                itemView.setText(R.id.item_establish_receipt_ar, "应付金额：" + JsonUtils.getPrice(itemBean.getAP()));//应付金额
                itemView.setText(R.id.item_establish_receipt_payAmt, "已结金额：" + JsonUtils.getPrice(itemBean.getPayAmt()));//已结金额
                // Checked on every row bind. A discount above the total is reset: a total of 100
                // with a discount of 120 gives a toast, a discount of 0.00 and an actual amount of
                // 100.00.
                if (disPrice != 0 && disPrice > allInputAmount) {
                    showToast("优惠金额不能大于本次金额");
                    disPrice = 0;
                    textDiscount.setText(JsonUtils.getPrice(disPrice));
                    textActual.setText(JsonUtils.getPrice(allInputAmount - disPrice));
                }
                // A new voucher prefills an empty row with its full open balance. In edit mode, a
                // row not reset to "0.00" takes the saved PayAmt of the detail with the same
                // voucher code, and isPos counts the copies so the branch stops once all saved
                // details are used.
                if (itemBean.getInputPrice().equals("") && receiptBean == null) {
                    itemBean.setInputPrice(JsonUtils.getPrice(itemBean.getAP() - itemBean.getPayAmt()));
                } else if (!itemBean.getInputPrice().equals("0.00") && detaList != null && !detaList.isEmpty() && isPos < detaList.size()) {
                    for (int i = 0; i < detaList.size(); i++) {
                        if (detaList.get(i).getPayVoucherDetail().getVoucherCode().equals(itemBean.getVoucherCode())) {
                            isPos++;
                            itemBean.setInputPrice(JsonUtils.getPrice(detaList.get(i).getPayVoucherDetail().getPayAmt()));
                        }
                    }
                }
                // If allPrice is still non-zero, as after the 70113 response, this overwrites the
                // prefill: 500 spread over rows open 300 and 400 gives 300.00 and 200.00.
                onTakePrice(itemBean);
                itemView.setText(R.id.item_establish_payment, itemBean.getInputPrice());//付款
                itemView.setText(R.id.item_establish_receipt_no_payAmt, "未结金额：" + JsonUtils.getPrice(itemBean.getAP() - itemBean.getPayAmt()));//未结金额
                // Balance is the open amount minus this payment, so open 400 with an input of
                // 200.00 shows 200.00; the input must parse as a float.
                if (itemBean.getInputPrice().equals("")) {
                    itemView.setText(R.id.item_establish_receipt_balance, "余　　额：" + JsonUtils.getPrice(itemBean.getAP() - itemBean.getPayAmt()));//余额
                } else {
                    itemView.setText(R.id.item_establish_receipt_balance, "余　　额：" + JsonUtils.getPrice(itemBean.getAP() - itemBean.getPayAmt() - Float.parseFloat(itemBean.getInputPrice())));//余额
                }
                itemView.setOnClickListener(R.id.item_establish_payment, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent = new Intent(mActivity, InputTextActivity.class);
                        // index is the list position. The result handler reads mList at index and
                        // notifies index + 1, the row's place after the header.
                        index = position;
                        intent.putExtra("topTitle", "请输入本次金额");
                        intent.putExtra("reqCode", REQ_INPUT_ITEM);//300明细金额
                        intent.putExtra("unpaidAmt", itemBean.getAP() - itemBean.getPayAmt());//未结付款单的钱
                        // The current row amount is sent only when one is set.
                        if (!itemBean.getInputPrice().equals("")) {
                            intent.putExtra("itemPrice", Float.parseFloat(itemBean.getInputPrice()));//本次金额
                        }
                        startActivityForResult(intent, REQ_INPUT_ITEM);
                    }
                });

            }
        };
        HeaderBind headerBind = new HeaderBind() {
            @Override
            public void onBind(ItemView itemView, int position) {
                // Header views are looked up again on every header bind, replacing the fields used
                // elsewhere.
                textCustomer = (TextView) itemView.getView(R.id.head_establish_text_customer);
                textCustomer.setText(strName);
                textTime = (TextView) itemView.getView(R.id.head_establish_text_time);
                textTime.setText(strTime);
                textType = (TextView) itemView.getView(R.id.head_establish_text_type);
                textType.setText(strType);
                textInputAmount = (TextView) itemView.getView(R.id.head_establish_text_input_amount);
                textDiscount = (TextView) itemView.getView(R.id.head_establish_text_input_discount);
                textActual = (TextView) itemView.getView(R.id.head_establish_text_actual_price);
                textNotPrice = (TextView) itemView.getView(R.id.head_establish_text_unpaid_amount);
                editAccount = (EditText) itemView.getView(R.id.head_establish_edit_account);
                editMemo = (EditText) itemView.getView(R.id.head_establish_edit_memo);
                textCustomer.setText(strName);
                textType.setText(strType);
                editAccount.setText(strAccount);
                textDiscount.setText(JsonUtils.getPrice(disPrice));
                editAccount.setSelection(strAccount.length());
                editMemo.setText(strMemo);
                textNotPrice.setText(strNotPrice);
                // Both branches show the total and the actual amount, which is the total minus the
                // discount: 500 and 20 give 500.00 and 480.00.
                if (allInputAmount != 0.0f && receiptBean == null) {
                    textInputAmount.setText(JsonUtils.getPrice(allInputAmount));
                    textActual.setText(JsonUtils.getPrice(allInputAmount - disPrice));
                } else {
                    textInputAmount.setText(JsonUtils.getPrice(allInputAmount));
                    textActual.setText(JsonUtils.getPrice(allInputAmount - disPrice));
                }
                // The watchers copy edits into strAccount and strMemo, which the next header bind
                // writes back.
                editAccount.addTextChangedListener(textWatcher);
                editMemo.addTextChangedListener(textWatcher2);
                //点击弹框 选择客户
                itemView.setOnClickListener(R.id.head_establish_text_customer, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Edit mode keeps the counterparty fixed.
                        if (receiptBean == null) {
                            onCustomerDialog();
                        } else {
                            showToast("编辑不可修改往来单位");
                        }
                    }
                });
                //点击弹框 日期选择窗
                itemView.setOnClickListener(R.id.head_establish_text_time, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pvTime != null) {
                            pvTime.show(textTime);
                        }
                    }
                });
                //点击弹框 类型选择
                itemView.setOnClickListener(R.id.head_establish_text_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pvOpt != null) {
                            pvOpt.show(textType);
                        }
                    }
                });
                //点击弹框 本次金额
                itemView.setOnClickListener(R.id.head_establish_text_input_amount, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The total entry receives both open-balance sums and the current total.
                        intent = new Intent(mActivity, InputTextActivity.class);
                        intent.putExtra("topTitle", "请输入本次金额");
                        intent.putExtra("reqCode", REQ_INPUT_PRICE);//100本次金额 200优惠金额
                        intent.putExtra("allPositiveAmount", allPositiveAmount);//应收金额
                        intent.putExtra("allNegativeAmount", allNegativeAmount);//应付金额
                        intent.putExtra("inputAmount", allInputAmount);//本次金额
                        startActivityForResult(intent, REQ_INPUT_PRICE);

                    }
                });
                //点击弹框 优惠款
                itemView.setOnClickListener(R.id.head_establish_text_input_discount, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent = new Intent(mActivity, InputTextActivity.class);
                        intent.putExtra("topTitle", "请输入优惠金额");
                        intent.putExtra("reqCode", REQ_INPUT_DISCOUNT);//100本次金额 200优惠金额
                        intent.putExtra("allPositiveAmount", allPositiveAmount);//应收金额
                        intent.putExtra("allNegativeAmount", allNegativeAmount);//应付金额
                        // With no total shown, the discount entry gets 0 as its total; otherwise
                        // it gets the shown total, which must parse as a float.
                        if (textInputAmount.getText().equals("")) {//如果没有输入本次金额 先让优惠金额为0
                            intent.putExtra("inputAmount", 0);
                        } else {
                            intent.putExtra("inputAmount", Float.parseFloat(textInputAmount.getText().toString()));//本次金额
                        }
                        intent.putExtra("disPrice", disPrice);//之前输入过的优惠金额
                        startActivityForResult(intent, REQ_INPUT_DISCOUNT);
                    }
                });
            }
        };
        // Row layout plus header layout, attached to recyclerView; the returned adapter replaces
        // the previous one.
        adapter = SlideAdapter.load(mList).item(R.layout.item_establish_receipt, 0, 0, 0, 0).bind(itemBind).header(R.layout.head_peyment_deta).bind(headerBind).into(recyclerView);
    }


    //监听账号的字段
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The value is trimmed, so surrounding spaces are not restored on a header rebind.
            strAccount = editable.toString().trim();
        }
    };
    //监听摘要
    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The memo is trimmed the same way before a rebind restores it.
            strMemo = editable.toString().trim();
        }
    };


    /**
     * Has no body, so nothing delivered through this overload changes the screen.
     */
    @Override
    public void onSuccess(Object object) {

    }

    /**
     * Has no body either; the list parameter shadows the mList field.
     */
    @Override
    public void onSuccess(int serviceCode, List mList) {

    }

    /**
     * Closes both dialogs so a failed save or query can be retried, then shows the message.
     */
    @Override
    public void onError(int serviceCode, String msg) {
        ProDialog.disMiss();
        dismissProgressDialog();
        showToast(msg);
    }

    @Override
    public void processClick(View view) {
        // Both save buttons run the same path and differ only in isAudit, which the 70103 response
        // reads. With no voucher code yet, 70007 is requested first and its response calls
        // onSetData; otherwise, in edit mode or once a code was fetched, the voucher is posted at
        // once.
        switch (view.getId()) {
            case R.id.head_establish_text_customer://选取对于的客户
                onCustomerDialog();
                break;
            case R.id.establish_buy_btn_save://保存
                isAudit = false;
                if (onIsText()) {
                    ProDialog.show(mActivity);
                    if (MySelfInfo.getInstance().getStrXSCode().equals("")) {
                        onReqCode();
                    } else {
                        onSetData();
                    }
                }
                break;
            case R.id.establish_buy_btn_save_audit://保存审核
                isAudit = true;
                if (onIsText()) {
                    ProDialog.show(mActivity);
                    if (MySelfInfo.getInstance().getStrXSCode().equals("")) {
                        onReqCode();
                    } else {
                        onSetData();
                    }
                }
                break;

        }
    }

    /**
     * The 70007 response prefixes the returned serial with "FK-".
     */
    private void onReqCode() {
        codeObj = new JSONObject();
        codeObj.put("Code", 70007);//接口标记
        codeObj.put("SerialType", CQDValue.FK);//订单前缀编码
        reqBean = new ReqBaseBean(codeObj);
        Log.e("sssd", "请求销售单据号  " + JSON.toJSON(reqBean).toString());
        helper.onDoService(70007, JSON.toJSON(reqBean).toString());
    }

    private void onSetData() {
        // The voucher header is built from the header views' text, not from the fields, so the
        // header must have been bound. UpdateFlag is 0 for a new voucher and 1 for an edit, and AR
        // is always 0.
        JSONObject infoObj = new JSONObject();
        if (receiptBean == null) {
            infoObj.put("UpdateFlag", 0);
        } else {
            infoObj.put("UpdateFlag", 1);
        }
        infoObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
        infoObj.put("OccurTime", strTime2);
        infoObj.put("CustomerSupplier", textCustomer.getText().toString());
        infoObj.put("PayType", textType.getText().toString());
        infoObj.put("AR", 0);
        // AP goes out as the shown unpaid text rather than a number.
        infoObj.put("AP", textNotPrice.getText().toString());//未结金额
        // Empty discount or total text sends 0; otherwise the text is parsed as a float.
        if (textDiscount.getText().toString().length() != 0) {
            infoObj.put("CheapAmt", Float.parseFloat(textDiscount.getText().toString()));
        } else {
            infoObj.put("CheapAmt", 0);
        }
        infoObj.put("Account", editAccount.getText().toString());//账号
        infoObj.put("Memo", editMemo.getText().toString());//备注
        infoObj.put("Operator", strUser);//操作员
        if (textInputAmount.getText().toString().length() != 0) {
            infoObj.put("Amount", Float.parseFloat(textInputAmount.getText().toString()));//付款合计
        } else {
            infoObj.put("Amount", 0);
        }
        JSONArray esArr = new JSONArray();
        for (FinanceARAPListBean bean : mList) {
            // Only rows with a non-empty, non-zero input become details, each wrapped as
            // PayVoucherDetail. Rows with 300.00, 0.00 and 200.00 give two details.
            if (!bean.getInputPrice().equals("") && !bean.getInputPrice().equals("0.00") && !bean.getInputPrice().equals("0")) {
                JSONObject esObj = new JSONObject();
                JSONObject jsonObj = new JSONObject();
                esObj.put("VoucherCode", bean.getVoucherCode());
                esObj.put("VoucherType", bean.getVoucherType());
                esObj.put("OccurTime", strTime2);
                esObj.put("CustomerSupplier", bean.getCustomerSupplier());
                esObj.put("AR", 0);
                esObj.put("AP", bean.getAP());
                esObj.put("PayAmt", bean.getInputPrice());
                esObj.put("Sales", bean.getSales());
                jsonObj.put("PayVoucherDetail", esObj);
                esArr.add(jsonObj);
            }
        }

        reqEstabObj = new JSONObject();
        reqEstabObj.put("Code", 70103);//接口标记
        reqEstabObj.put("PayVoucherInfo", infoObj);
        reqEstabObj.put("MobilePayDetails", esArr);
        ReqBaseBean reqBaseBean = new ReqBaseBean(reqEstabObj);
        JsonLogUtils.e(JSON.toJSON(reqBaseBean).toString());
        helper.onDoService(70103, JSON.toJSON(reqBaseBean).toString());
    }

    private boolean onIsText() {
        // Checks run in order, and the first failure shows its toast and returns false; a zero
        // total is tested before the empty-field checks.
        boolean isText = false;
        if (textInputAmount.getText().equals("0") || textInputAmount.getText().equals("0.00")) {
            showToast("本次金额为0，请重新输入");
            return isText;
        } else if (textCustomer.getText().length() == 0) {//判断客户
            showToast("请输入往来单位");
            return isText;
        } else if (textTime.getText().length() == 0) {//判断日期
            showToast("请选择付款日期");
            return isText;
        } else if (textType.getText().length() == 0) {//判断付款类型
            showToast("请选择付款方式");
            return isText;
        } else if (textInputAmount.getText().length() == 0) {//判断本次金额
            showToast("请输入本次金额");
            return isText;
        }
        isText = true;
        return isText;
    }

    /**
     * 客户选择框
     */
    private void onCustomerDialog() {
        // The dialog is created once and reused, so its callback always resets the same fields.
        if (customerDialog == null) {
            customerDialog = new CustomerDialog(mActivity, R.style.inputdialog, 5, new StringCallback() {
                @Override
                public void onSuccess(String string) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    allPositiveAmount = 0.0f;
                    allNegativeAmount = 0.0f;
                    allPrice = 0.0f;
                    allInputAmount = 0.0f;
                    disPrice = 0.0f;
                    textCustomer.setText("");
                    textNotPrice.setText("");
                    textDiscount.setText("");
                    // The first part of the selection is the name. The account is taken only when
                    // there are exactly two parts; otherwise it is cleared.
                    String[] strTile = StringUtils.onStrToArr(string);
                    strName = strTile[0];
                    if (strTile.length == 2) {
                        strAccount = strTile[1];
                    } else {
                        strAccount = "";
                    }
                    textCustomer.setText(strName);
                    editAccount.setText(strAccount);
                    // Both queries run again for the new counterparty, with all totals already
                    // reset to zero.
                    onObjData(strName);
                    onReqARData(strName);
                }
            });
        }
        //设置弹框宽度
        Window dialogWindow = customerDialog.getWindow();
        WindowManager m = mActivity.getWindowManager();
        m.getDefaultDisplay();
        // On every show, the window is sized to the full screen and pinned to the top.
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = JsonUtils.getScreenHeight(mActivity);
        p.width = JsonUtils.getScreenWidth(mActivity);
        p.gravity = Gravity.TOP;
        dialogWindow.setAttributes(p);
        customerDialog.show();
    }


    /**
     * 选择时间
     */
    private void initTimePicker() {
        pvOpt = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The picked index into typeList becomes both strType and the header text.
                strType = typeList.get(options1).toString();
                textType.setText(strType);
            }
        }).setSubmitColor(mActivity.getResources().getColor(R.color.mainColor)).setCancelColor(mActivity.getResources().getColor(R.color.mainColor)).setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor)).build();
        pvOpt.setPicker(typeList);

        // Year, month and day columns only.
        pvArr = new boolean[]{true, true, true, false, false, false};
        Calendar startDate = Calendar.getInstance();
        startDate.set(1990, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 12, 31);
        //时间选择器
        pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // One pick sets both forms, so the shown date and the OccurTime sent with the
                // voucher match.
                strTime = df1.format(date);
                strTime2 = df2.format(date);
                textTime.setText(strTime);
            }
        }).setType(pvArr).setLabel("年", "月", "日", "", "", "")//设置空字符串以隐藏单位提示   故可以直接在布局中固定写单位
                .setTitleText("").isCenterLabel(isCenterLabel) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(mActivity.getResources().getColor(R.color.lineColor)).setContentSize(21).setDate(mCal)//起始日期
                .setRangDate(startDate, endDate)//起始终止日期
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setDecorView(null).setSubmitColor(mActivity.getResources().getColor(R.color.mainColor)).setCancelColor(mActivity.getResources().getColor(R.color.mainColor)).setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor)).build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case REQ_INPUT_PRICE:
                // A new total resets every row to "0.00", then the new amount is spread over all
                // rows from the top before the rebind.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setInputPrice("0.00");
                }
                // The entered total becomes both the amount to spread and the voucher total, and
                // the actual field shows it minus the discount.
                allPrice = Float.parseFloat(data.getStringExtra("resultName"));
                allInputAmount = allPrice;
                textInputAmount.setText(JsonUtils.getPrice(allInputAmount));
                textActual.setText(JsonUtils.getPrice(allPrice - disPrice));
                // With a total of 250 and rows open 100 and 200, the rows end at 100.00 and 150.00
                // and allPrice at 0.
                onDistributePrice();
                adapter.notifyDataSetChanged();
                break;
            case REQ_INPUT_DISCOUNT:
                // Changing the discount also resets the rows and spreads the current total over
                // all rows again, while the actual amount shows the total minus the discount.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setInputPrice("0.00");
                }
                disPrice = Float.parseFloat(data.getStringExtra("resultName"));
                textDiscount.setText(JsonUtils.getPrice(disPrice));
                textActual.setText(JsonUtils.getPrice(allInputAmount - disPrice));
                // With a total of 300 and a discount of 20, the actual field shows 280.00 while
                // the rows still share the full 300.
                allPrice = allInputAmount;
                onDistributePrice();
                adapter.notifyDataSetChanged();
                break;
            case REQ_INPUT_ITEM:
                // allPrice 0 keeps the rebind from spreading anything, and the total changes by
                // this row's difference: a total of 500, an old row amount of 200.00 and a new one
                // of 150 give 450.00. An empty row counts as 0.
                allPrice = 0;
                if (mList.get(index).getInputPrice().equals("")) {
                    mList.get(index).setInputPrice("0");
                }
                allInputAmount = allInputAmount - Float.parseFloat(mList.get(index).getInputPrice());
                mList.get(index).setInputPrice(JsonUtils.getPrice(Float.parseFloat(data.getStringExtra("resultName"))));
                allInputAmount = allInputAmount + Float.parseFloat(mList.get(index).getInputPrice());
                textInputAmount.setText(JsonUtils.getPrice(allInputAmount));
                textActual.setText(JsonUtils.getPrice(allInputAmount - disPrice));
                adapter.notifyItemChanged(index + 1);
                break;
        }
    }

    /**
     * Set by processClick before each save and read when the 70103 response arrives.
     */
    private boolean isAudit = false;//是否审核
    /**
     * 遍历明细中有付款总和的个数
     */
    private int isPos = 0;
    /**
     * Empty by default; initViews replaces it with the "bomList" extra.
     */
    private List<PayMentDetaBean.PayVoucherDetailsGroupEntity> detaList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        // Clearing the shared code makes the next voucher screen ask for a new number, since
        // processClick checks for an empty code.
        super.onDestroy();
        MySelfInfo.getInstance().setStrXSCode("");
    }
}

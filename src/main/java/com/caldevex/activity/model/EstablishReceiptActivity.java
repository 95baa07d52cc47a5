/*
 * Builds and submits a receipt voucher for one counterparty. The list header holds the
 * counterparty, date, payment type, amount and discount, and each row below it is an open
 * receivable document with an editable amount paid now. A "topBean" extra puts the screen in edit
 * mode, which prefills it from the saved voucher and its "bomList" detail lines. Each server call
 * goes through CQDHelper.onDoService with a numeric code, and the matching onSuccess branch
 * carries the flow on: load the open documents (70099) and the counterparty total (70113), fetch a
 * voucher number (70007) if none is held, save (70095), then optionally audit (70115). The header
 * amount is spread over the rows in list order through the shared allPrice field, and the voucher
 * code lives in the MySelfInfo singleton across the save, audit and detail-screen steps.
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
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.StringUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.CQDValue;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.FinanceARAPListBean;
import com.caldevex.bean.backBean.FinancialsGroup;
import com.caldevex.bean.backBean.ReceiptDetaBean;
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
 * 功能：新建收款单
 */

@SuppressWarnings({"unchecked", "rawtypes"})
public class EstablishReceiptActivity extends BaseActivity implements BaseCallback {

    // Request bodies, one per service call; each request method replaces its object with a fresh
    // one before sending.
    private JSONObject reqObj, codeObj, reqEstabObj, reqAuditObj, reqArObj;
    // Last parsed list response; the 70099 and 70113 branches of onSuccess both overwrite it.
    private BaseListBean listBean;
    private BaseBean codeBean;
    private SaleCodeBean saleCodeBean;
    private Intent intent;
    private CQDHelper helper;
    private CustomerDialog customerDialog;

    // Request codes passed to InputTextActivity as the "reqCode" extra, for the header amount, the
    // header discount and one row's amount; onActivityResult compares the returned result code
    // against them.
    private final int REQ_INPUT_PRICE = 100, REQ_INPUT_DISCOUNT = 200, REQ_INPUT_ITEM = 300;
    private RecyclerView recyclerView;
    private SlideAdapter adapter;
    private TextView textCustomer, textTime, textType, textInputAmount,
            textDiscount, textActual, textNotPrice;
    private EditText editAccount, editMemo;

    private Button btnSave, btnAudit;
    // mPage stays 0 in this code, so both list requests ask for page 0; index holds the position
    // of the row whose amount is being edited, for use in onActivityResult.
    private int mPage = 0, index;
    // Running sums of remaining balances over rows with positive and with negative AR, passed to
    // the amount and discount input screens; they add up across 70099 responses and are zeroed
    // only where the counterparty changes.
    private double allPositiveAmount = 0, allNegativeAmount = 0;
    // allPrice is the part of the header amount not yet handed to rows and is drawn down by
    // onTakePrice; allInputAmount is the header amount shown in textInputAmount.
    private float allPrice = 0, allInputAmount = 0;
    private float disPrice = 0;
    // strTime is the yyyy-MM-dd text shown in the header; strTime2 is the yyyyMMddHHmmss form sent
    // as OccurTime.
    private String strName = "", strTime = "", strType, strNotPrice = "", strTime2 = "";
    private String strAccount = "", strMemo = "", strUser = "";

    //时间选择器
    private TimePickerView pvTime;
    private Calendar mCal = Calendar.getInstance();
    //条件选择器
    private OptionsPickerView pvOpt;
    // Which time picker columns are shown; replaced in initTimePicker.
    private boolean[] pvArr = new boolean[6];
    private boolean isCenterLabel = false;
    private List<String> typeList = new ArrayList<>();

    // Per-counterparty receivable totals from the 70113 response.
    private List<FinancialsGroup> arapList = new ArrayList<>();
    private ReceiptDetaBean.ReceiveVoucherInfoEntity receiptBean;
    // Rows shown under the header; each row's inputPrice string carries the amount paid against
    // that document and is read back when saving.
    private List<FinanceARAPListBean> mList = new ArrayList<>();
    // df1 feeds strTime and df2 feeds strTime2 when a date is picked.
    DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat df2 = new SimpleDateFormat("yyyyMMddHHmmss");

    private ReqBaseBean reqBean;
    // Set by whichever save button was pressed; tells the 70095 branch whether to send the audit
    // request next.
    private boolean isAudit = false;
    // Number of saved detail lines already applied to rows in edit mode; once it reaches
    // detaList.size(), row binds stop looking up saved amounts.
    private int isPos = 0;
    private List<ReceiptDetaBean.ReceiveVoucherDetailsGroupEntity> detaList = new ArrayList<>();
    // Counterparty name passed in by the caller; if non-empty it is loaded 500 ms after initData.
    private String mCustomerSupplier;

    @Override
    public int getLayoutId() {
        return R.layout.activity_establish_receipt;
    }

    @Override
    public void initViews() {
        // Both extras are null for a new receipt; receiptBean being null is the test for new
        // versus edit mode throughout.
        intent = getIntent();
        receiptBean = (ReceiptDetaBean.ReceiveVoucherInfoEntity) intent.getSerializableExtra("topBean");
        detaList = (List<ReceiptDetaBean.ReceiveVoucherDetailsGroupEntity>) intent.getSerializableExtra("bomList");

        mCustomerSupplier = intent.getStringExtra("CustomerSupplier");
        strType = "现金";
        helper = new CQDHelper(mActivity, this);

        recyclerView = (RecyclerView) findView(R.id.establish_recycle);
        btnSave = (Button) findView(R.id.establish_buy_btn_save);
        btnAudit = (Button) findView(R.id.establish_buy_btn_save_audit);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                mActivity, 1));
        // Saving reads header views that are assigned only when the adapter binds its header, so
        // both buttons stay off until the delayed enable in initData.
        btnSave.setEnabled(false);
        btnAudit.setEnabled(false);
        // The operator defaults to the logged-in user; edit mode replaces it with the saved
        // voucher's operator.
        strUser = MySelfInfo.getInstance().getMyUserName();
    }

    @Override
    public void initListener() {
        btnSave.setOnClickListener(this);
        btnAudit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // typeList backs the payment type picker built in initTimePicker, so it must be filled
        // before that call.
        typeList = Arrays.asList(getResources().getStringArray(R.array.payType2));
        strTime = TimeUtils.getStartDay();
        strTime2 = TimeUtils.getNowString2();
        initTimePicker();
        // Edit mode loads data first and binds the adapter when the responses arrive; a new
        // receipt binds an empty list at once so the header appears.
        if (receiptBean != null) {
            onEditData();
        } else {
            onAdapter();
        }

        //延时加载传入的往来单位
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only when a counterparty was passed in: it clears rows, totals and header texts
                // the same way choosing from the customer dialog does, then loads both lists for
                // that name. It uses the adapter and header views, which must exist after 500 ms.
                if (mCustomerSupplier != null && !mCustomerSupplier.equals("")) {

                    mList.clear();
                    adapter.notifyDataSetChanged();
                    allPositiveAmount = 0;
                    allNegativeAmount = 0;
                    allPrice = 0;
                    allInputAmount = 0;
                    disPrice = 0;
                    textCustomer.setText("");
                    textNotPrice.setText("");
                    textDiscount.setText("");
                    strName = mCustomerSupplier;
                    textCustomer.setText(strName);
                    onObjData(mCustomerSupplier);
                    onReqARData(mCustomerSupplier);
                }
            }
        }, 500);

        //延时启用保存按钮
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 1.5 s both save buttons become usable.
                btnSave.setEnabled(true);
                btnAudit.setEnabled(true);
            }
        }, 1500);
    }

    private void onEditData() {
        // Putting the saved code in MySelfInfo makes processClick skip the number request, so
        // saving updates this voucher with UpdateFlag 1.
        MySelfInfo.getInstance().setStrXSCode(receiptBean.getVoucherCode());
        strUser = receiptBean.getOperator();
        strNotPrice = JsonUtils.getPrice(receiptBean.getAR());
        allInputAmount = receiptBean.getAmount();
        // allPrice stays 0 so row binds do not redistribute over the saved per-row amounts.
        allPrice = 0;
        strName = receiptBean.getCustomerSupplier();
        strType = receiptBean.getPayType();
        strAccount = receiptBean.getAccount();
        disPrice = receiptBean.getCheapAmt();
        strMemo = receiptBean.getMemo();
        onReqARData(receiptBean.getCustomerSupplier());
        onObjData(receiptBean.getCustomerSupplier());
    }

    // 请求往来单位的应收汇总
    private void onReqARData(String strCustomer) {
        // Asks for up to 10 summary rows; the 70113 branch then picks the one whose name equals
        // strName.
        reqArObj = new JSONObject();
        reqArObj.put("Code", Integer.valueOf(70113));
        reqArObj.put("Page", mPage);
        reqArObj.put("CountPerPage", 10);
        reqArObj.put("CustomerSupplier", strCustomer);
        reqBean = new ReqBaseBean<JSONObject>(reqArObj);
        JsonLogUtils.e(JSON.toJSON(reqBean).toString());
        helper.onDoService(70113, JSON.toJSON(reqBean).toString());
    }

    /**
     * 获取往来单位的数据
     */
    private void onObjData(String strCustomer) {
        // Asks for up to 500 open documents over a fixed wide date range; the 70099 branch keeps
        // only rows with nonzero AR.
        reqObj = new JSONObject();
        reqObj.put("Code", Integer.valueOf(70099));
        reqObj.put("Page", mPage);
        reqObj.put("CountPerPage", 500);
        reqObj.put("BeginTime", "20000101000000");
        reqObj.put("EndTime", "20301231235959");
        reqObj.put("SettlementStatus", Integer.valueOf(0));
        reqObj.put("CustomerSupplier", strCustomer);
        reqObj.put("DateType", Integer.valueOf(0));
        reqObj.put("FinanceType", Integer.valueOf(0));
        reqBean = new ReqBaseBean<JSONObject>(reqObj);
        // The progress dialog opens only for page 0 and is closed at the top of onSuccess or in
        // onError.
        if (mPage == 0) {
            showProgressDialog();
        }
        JsonLogUtils.e(JSON.toJSON(reqBean).toString());
        helper.onDoService(70099, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        // Every response closes the progress dialog before its branch runs.
        dismissProgressDialog();
        switch (typeCode) {
            case 70099:
                listBean = JSON.parseObject((String) string, BaseListBean.class);
                // A null or empty document group leaves the rows and adapter as they were.
                if (listBean.getMessage().getMobileFinancialARAPDetailsGroup() != null && !listBean.getMessage().getMobileFinancialARAPDetailsGroup().isEmpty()) {
                    // Page 0 replaces the rows instead of appending to them.
                    if (mPage == 0) {
                        mList.clear();
                    }

                    for (int i = 0; i < listBean.getMessage().getMobileFinancialARAPDetailsGroup().size(); i++) {
                        // Documents with AR 0 are neither shown nor counted.
                        if (listBean.getMessage().getMobileFinancialARAPDetailsGroup().get(i).getAR() != 0) {
                            // Positive AR adds its unpaid part AR − PayAmt to allPositiveAmount;
                            // negative AR adds AR + PayAmt to allNegativeAmount. For example AR
                            // 100, PayAmt 30 adds 70, and AR −50, PayAmt 20 adds −30.
                            if (listBean.getMessage().getMobileFinancialARAPDetailsGroup().get(i).getAR() > 0) {
                                allPositiveAmount = listBean.getMessage().getMobileFinancialARAPDetailsGroup().get(i).getAR() - listBean.getMessage().getMobileFinancialARAPDetailsGroup().get(i).getPayAmt() + allPositiveAmount;
                            } else {
                                allNegativeAmount = listBean.getMessage().getMobileFinancialARAPDetailsGroup().get(i).getAR() + listBean.getMessage().getMobileFinancialARAPDetailsGroup().get(i).getPayAmt() + allNegativeAmount;
                            }
                            mList.add(listBean.getMessage().getMobileFinancialARAPDetailsGroup().get(i));
                        }
                    }
                    // Rebuilding the adapter rebinds every row, and each bind calls onTakePrice
                    // with the current allPrice.
                    onAdapter();
                }
                break;
            // The new number is stored with the "SK-" prefix, then onSetData saves with it, so a
            // first save runs as number request followed by save.
            case 70007:
                codeBean = JSON.parseObject((String) string, BaseBean.class);
                saleCodeBean = JSON.parseObject(codeBean.getMessage().toString(), SaleCodeBean.class);
                MySelfInfo.getInstance().setStrXSCode("SK-" + saleCodeBean.getSerialNo());
                onSetData();
                break;
            // A plain save posts a refresh event and opens the detail screen for the voucher code;
            // save-and-audit sends the audit request instead, and its 70115 reply does the same.
            case 70095:
                if (!isAudit) {
                    showToast("保存成功");
                    ProDialog.disMiss();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventRefreshBean(true));

                    intent = new Intent(mActivity, ReceiptDetaActivity.class);
                    intent.putExtra("strVoucherCode", MySelfInfo.getInstance().getStrXSCode());
                    startActivity(intent);
                    finish();
                } else {
                    onAuditOrder();
                }

                break;

            case 70115:
                ProDialog.disMiss();
                showToast("审核成功");

                org.greenrobot.eventbus.EventBus.getDefault().post(new EventRefreshBean(true));
                intent = new Intent(mActivity, ReceiptDetaActivity.class);
                intent.putExtra("strVoucherCode", MySelfInfo.getInstance().getStrXSCode());
                startActivity(intent);
                finish();
                break;
            case 70113: // 往来单位的应收汇总
                listBean = JSON.parseObject((String) string, BaseListBean.class);
                // With no summary rows the header keeps its current amounts and the adapter is not
                // rebuilt.
                if (listBean.getMessage().getMobileFinancialARAPsGroup() == null || listBean.getMessage().getMobileFinancialARAPsGroup().isEmpty()) {
                    break;
                }
                arapList.clear();
                arapList.addAll(listBean.getMessage().getMobileFinancialARAPsGroup());
                Log.e("sssd", "arapList.size==" + arapList.size());

                // Only the entry whose name equals strName is used. Its AR becomes the unpaid
                // text, the header amount and allPrice, so with AR 250 the header shows 250.00 and
                // later binds fill rows until 250 is used up. Only new receipts copy the text into
                // the three header fields.
                for (int i = 0; i < arapList.size(); i++) {
                    if (strName.equals(arapList.get(i).getCustomerSupplier())) {
                        strNotPrice = JsonUtils.getPrice(arapList.get(i).getAR());
                        allInputAmount = arapList.get(i).getAR();
                        allPrice = arapList.get(i).getAR();
                        if (receiptBean == null) {
                            textActual.setText(strNotPrice);

                            textNotPrice.setText(strNotPrice);
                            textInputAmount.setText(strNotPrice);
                        }
                        break;
                    }
                }
                // In edit mode the saved amount and discount replace the values the loop just set,
                // and allPrice 0 keeps the saved per-row amounts in place on rebind.
                if (receiptBean != null) {
                    allInputAmount = receiptBean.getAmount();
                    disPrice = receiptBean.getCheapAmt();
                    allPrice = 0;
                    onAdapter();
                }

                break;
        }
    }

    // 审核收款单
    private void onAuditOrder() {
        // Audits the voucher whose code is in MySelfInfo, which at this point is the one just
        // saved.
        reqAuditObj = new JSONObject();
        reqAuditObj.put("Code", Integer.valueOf(70115));
        reqAuditObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
        reqBean = new ReqBaseBean<JSONObject>(reqAuditObj);
        helper.onDoService(70115, JSON.toJSON(reqBean).toString());
    }

    // 从 allPrice 中给一行分配金额
    private void onTakePrice(FinanceARAPListBean data) {
        // With positive allPrice a row takes its whole unpaid balance when it fits, otherwise
        // whatever is left, and allPrice drops to 0. For allPrice 100 and unpaid 60 then 70, the
        // rows get 60 and 40. A row with a negative unpaid balance always fits, takes that
        // negative amount and raises allPrice: unpaid −20 turns 100 into 120.
        if (allPrice > 0) {

            if (data.getAR() - data.getPayAmt() <= allPrice) {
                data.setInputPrice(JsonUtils.getPrice(data.getAR() - data.getPayAmt()));
                allPrice = allPrice - (data.getAR() - data.getPayAmt());
            } else {
                data.setInputPrice("" + JsonUtils.getPrice(allPrice));
                allPrice = 0;
            }
        } else if (data.getAR() - data.getPayAmt() < 0 && allPrice != 0) {
            if (data.getAR() - data.getPayAmt() >= allPrice) {
                data.setInputPrice("" + JsonUtils.getPrice(data.getAR() - data.getPayAmt()));
                allPrice = allPrice - (data.getAR() - data.getPayAmt());
            } else {
                data.setInputPrice("" + JsonUtils.getPrice(allPrice));
                allPrice = 0;
            }
        }
    }

    // 按顺序把 allPrice 分配到所有行
    private void onDistributePrice() {
        // Hands allPrice out in list order, then clears it so later row binds, which also call
        // onTakePrice, do not hand it out again.
        for (FinanceARAPListBean data : mList) {
            onTakePrice(data);
        }
        allPrice = 0;
        // isPos is set to the saved line count so edit mode stops restoring saved amounts over the
        // new split.
        if (detaList != null) {
            isPos = detaList.size();
        }
    }

    // Builds a new SlideAdapter over mList with one header and installs it, replacing any earlier
    // adapter; the header view fields are reassigned on each header bind.
    private void onAdapter() {
        ItemBind<FinanceARAPListBean> itemBind = new ItemBind<FinanceARAPListBean>() {
            @Override
            public void onBind(ItemView itemView, final FinanceARAPListBean data, final int position) {
                itemView.setText(R.id.item_establish_receipt_time, "日　　期：" + TimeUtils.onStringToDate(data.getOccurTime()));
                itemView.setText(R.id.item_establish_receipt_code, "单据编号：" + data.getVoucherCode());
                itemView.setText(R.id.item_establish_receipt_VoucherType, "业务类型：" + data.getVoucherType());
                itemView.setText(R.id.item_establish_receipt_sales, "　业务员：" + data.getSales());
                itemView.setText(R.id.item_establish_receipt_ar, "应收金额：" + JsonUtils.getPrice(data.getAR()));
                itemView.setText(R.id.item_establish_receipt_payAmt, "已结金额：" + JsonUtils.getPrice(data.getPayAmt()));

                // Checked on each row bind: a discount above the header amount is reset to 0 with
                // a toast and the actual amount is recomputed.
                if (disPrice != 0 && disPrice > allInputAmount) {
                    showToast("优惠金额不能大于本次金额");
                    disPrice = 0;
                    textDiscount.setText(JsonUtils.getPrice(disPrice));
                    textActual.setText(JsonUtils.getPrice(allInputAmount - disPrice));
                }

                // New receipts default an empty row to its full unpaid amount; when editing, rows
                // are instead filled from the saved detail lines matched by voucher code. isPos
                // counts matches and stops further lookups once every saved line has been applied
                // or the rows have been redistributed.
                if (data.getInputPrice().equals("") && receiptBean == null) {
                    // For a document with AR 100 and PayAmt 30 the row defaults to 70.00; rows set
                    // to "0.00" by onActivityResult are not defaulted again.
                    data.setInputPrice(JsonUtils.getPrice(data.getAR() - data.getPayAmt()));
                } else if (!data.getInputPrice().equals("0.00") && detaList != null
                        && !detaList.isEmpty() && isPos < detaList.size()) {

                    // Each matching saved line adds one to isPos; if several saved lines share a
                    // voucher code, the last one's PayAmt is the one kept.
                    for (int i = 0; i < detaList.size(); i++) {
                        if (detaList.get(i).getReceiveVoucherDetail().getVoucherCode()
                                .equals(data.getVoucherCode())) {
                            isPos = isPos + 1;
                            data.setInputPrice(JsonUtils.getPrice(detaList.get(i)
                                    .getReceiveVoucherDetail().getPayAmt()));
                        }
                    }
                }

                // Any default or restored value can still be overwritten here while allPrice is
                // nonzero, so a pending distribution takes precedence.
                onTakePrice(data);

                itemView.setText(R.id.item_establish_payment, data.getInputPrice());
                itemView.setText(R.id.item_establish_receipt_no_payAmt, "未结金额：" + JsonUtils.getPrice(data.getAR() - data.getPayAmt()));
                // Balance is the unpaid amount minus the row amount, for example unpaid 70 with
                // row 50 gives 20.00; a non-empty inputPrice must parse as a float here.
                if (data.getInputPrice().equals("")) {
                    itemView.setText(R.id.item_establish_receipt_balance, "余　　额：" + JsonUtils.getPrice(data.getAR() - data.getPayAmt()));
                } else {
                    itemView.setText(R.id.item_establish_receipt_balance, "余　　额：" + JsonUtils.getPrice((data.getAR() - data.getPayAmt()) - Float.parseFloat(data.getInputPrice())));
                }
                // Tapping a row's amount opens the input screen with its unpaid balance and
                // current amount, and stores the position for the REQ_INPUT_ITEM result.
                itemView.setOnClickListener(R.id.item_establish_payment, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        intent = new Intent(mActivity, InputTextActivity.class);
                        index = position;
                        intent.putExtra("topTitle", "请输入本次金额");
                        intent.putExtra("reqCode", REQ_INPUT_ITEM);
                        intent.putExtra("unpaidAmt", data.getAR() - data.getPayAmt());
                        if (!data.getInputPrice().equals("")) {
                            intent.putExtra("itemPrice", Float.parseFloat(data.getInputPrice()));
                        }
                        startActivityForResult(intent, REQ_INPUT_ITEM);
                    }
                });

            }
        };
        HeaderBind headerBind = new HeaderBind() {
            @Override
            public void onBind(final ItemView itemView, int pos) {
                // The header is rebuilt from the string and number fields on every bind, which is
                // why edits to the account and memo are mirrored into fields by the text watchers.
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
                if (allInputAmount != 0 && receiptBean == null) {
                    textInputAmount.setText(JsonUtils.getPrice(allInputAmount));
                    textActual.setText(JsonUtils.getPrice(allInputAmount - disPrice));

                } else {
                    textInputAmount.setText(JsonUtils.getPrice(allInputAmount));
                    textActual.setText(JsonUtils.getPrice(allInputAmount - disPrice));
                }

                // A watcher pair is added at each header bind; each one only copies trimmed text
                // into strAccount or strMemo.
                editAccount.addTextChangedListener(textWatcher);
                editMemo.addTextChangedListener(textWatcher2);
                itemView.setOnClickListener(R.id.head_establish_text_customer, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The counterparty can be chosen only for a new receipt.
                        if (receiptBean == null) {
                            onCustomerDialog();
                        } else {
                            showToast("编辑不可修改往来单位");
                        }
                    }
                });
                itemView.setOnClickListener(R.id.head_establish_text_time, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (pvTime != null) {
                            pvTime.show(textTime);
                        }
                    }
                });
                itemView.setOnClickListener(R.id.head_establish_text_type, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (pvOpt != null) {
                            pvOpt.show(textType);
                        }
                    }
                });

                // The amount input screen receives both balance sums and the current header
                // amount.
                itemView.setOnClickListener(R.id.head_establish_text_input_amount, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        intent = new Intent(mActivity, InputTextActivity.class);
                        intent.putExtra("topTitle", "请输入本次金额");
                        intent.putExtra("reqCode", REQ_INPUT_PRICE);
                        intent.putExtra("allPositiveAmount", allPositiveAmount);
                        intent.putExtra("allNegativeAmount", allNegativeAmount);
                        intent.putExtra("inputAmount", allInputAmount);
                        startActivityForResult(intent, REQ_INPUT_PRICE);
                    }
                });

                // The discount input screen receives the same values plus the current discount.
                itemView.setOnClickListener(R.id.head_establish_text_input_discount, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intent = new Intent(mActivity, InputTextActivity.class);
                        intent.putExtra("topTitle", "请输入优惠金额");
                        intent.putExtra("reqCode", REQ_INPUT_DISCOUNT);
                        intent.putExtra("allPositiveAmount", allPositiveAmount);
                        intent.putExtra("allNegativeAmount", allNegativeAmount);
                        intent.putExtra("inputAmount", allInputAmount);
                        intent.putExtra("disPrice", disPrice);
                        startActivityForResult(intent, REQ_INPUT_DISCOUNT);
                    }
                });
            }
        };

        // The header takes adapter position 0, so row i sits at position i + 1.
        adapter = SlideAdapter.load(mList)
                .item(R.layout.item_establish_receipt, 0, 0, 0, 0)
                .bind(itemBind)
                .header(R.layout.head_establish_deta)
                .bind(headerBind)
                .into(recyclerView);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Keeps strAccount in step with the field so a header rebind shows what was typed.
            strAccount = editable.toString().trim();
        }
    };
    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Keeps strMemo in step with the memo field for the same reason.
            strMemo = editable.toString().trim();
        }
    };

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int code, String toString) {
        // Closes both dialogs so a failed load, save or audit does not leave the screen blocked,
        // then shows the message.
        ProDialog.disMiss();
        dismissProgressDialog();
        showToast(toString);
    }

    @Override
    public void processClick(View view) {
        // Both save buttons validate, show the save dialog, and either request a voucher number
        // when MySelfInfo holds an empty code or save straight away; the dialog closes in the
        // success branches or in onError.
        switch (view.getId()) {
            case R.id.establish_buy_btn_save:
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
            case R.id.establish_buy_btn_save_audit:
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
            case R.id.head_establish_text_customer:
                onCustomerDialog();
                break;
            default:
                break;
        }
    }

    // 请求单据号
    private void onReqCode() {
        // SerialType is CQDValue.SK; the reply is handled by the 70007 branch, which then saves.
        codeObj = new JSONObject();
        codeObj.put("Code", Integer.valueOf(70007));
        codeObj.put("SerialType", CQDValue.SK);
        reqBean = new ReqBaseBean<JSONObject>(codeObj);
        Log.e("sssd", "请求销售单据号  " + JSON.toJSON(reqBean).toString());
        helper.onDoService(70007, JSON.toJSON(reqBean).toString());
    }

    /**
     * 设置传递参数值
     */
    private void onSetData() {
        // UpdateFlag is 0 for a new voucher and 1 when editing. Header values are read from the
        // views, so what is shown is what is sent.
        JSONObject infoObj = new JSONObject();
        if (receiptBean == null) {
            infoObj.put("UpdateFlag", Integer.valueOf(0));
        } else {
            infoObj.put("UpdateFlag", Integer.valueOf(1));
        }
        infoObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
        infoObj.put("OccurTime", strTime2);
        infoObj.put("CustomerSupplier", textCustomer.getText().toString());
        infoObj.put("PayType", textType.getText().toString());
        infoObj.put("AR", textNotPrice.getText().toString());
        infoObj.put("AP", Integer.valueOf(0));
        // Empty discount or amount text is sent as 0; other text goes through Float.parseFloat,
        // which throws on non-numeric text.
        if (textDiscount.getText().toString().length() != 0) {
            infoObj.put("CheapAmt", Float.valueOf(Float.parseFloat(textDiscount.getText().toString())));
        } else {
            infoObj.put("CheapAmt", Integer.valueOf(0));
        }
        infoObj.put("Account", editAccount.getText().toString());
        infoObj.put("Memo", editMemo.getText().toString());
        infoObj.put("Operator", strUser);
        if (textInputAmount.getText().toString().length() != 0) {
            infoObj.put("Amount", Float.valueOf(Float.parseFloat(textInputAmount.getText().toString())));
        } else {
            infoObj.put("Amount", Integer.valueOf(0));
        }

        JSONArray esArr = new JSONArray();
        for (FinanceARAPListBean item : mList) {
            // Only rows whose amount text is not "", "0.00" or "0" become detail lines; each sends
            // the row's amount string as PayAmt and the header date as OccurTime.
            if (!item.getInputPrice().equals("") && !item.getInputPrice().equals("0.00") && !item.getInputPrice().equals("0")) {
                JSONObject esObj = new JSONObject();
                JSONObject jsonObj = new JSONObject();
                esObj.put("VoucherCode", item.getVoucherCode());
                esObj.put("VoucherType", item.getVoucherType());
                esObj.put("OccurTime", strTime2);
                esObj.put("CustomerSupplier", item.getCustomerSupplier());
                esObj.put("AR", (float) item.getAR());
                esObj.put("AP", Integer.valueOf(0));
                esObj.put("PayAmt", item.getInputPrice());
                esObj.put("Sales", item.getSales());
                jsonObj.put("ReceiveVoucherDetail", esObj);
                esArr.add(jsonObj);
            }
        }


        // Header info and detail lines travel together in one 70095 request.
        reqEstabObj = new JSONObject();
        reqEstabObj.put("Code", Integer.valueOf(70095));
        reqEstabObj.put("ReceiveVoucherInfo", infoObj);
        reqEstabObj.put("MobileReceiveDetailsGroup", esArr);
        ReqBaseBean reqBaseBean = new ReqBaseBean<JSONObject>(reqEstabObj);
        JsonLogUtils.e(JSON.toJSON(reqBaseBean).toString());
        helper.onDoService(70095, JSON.toJSON(reqBaseBean).toString());
    }

    /**
     * 验证填写数据
     */
    private boolean onIsText() {
        // Checks run in order (zero amount, counterparty, date, type, empty amount), and the first
        // failure shows its toast and returns false.
        boolean issAve = false;
        if (textInputAmount.getText().equals("0") || textInputAmount.getText().equals("0.00")) {
            showToast("本次金额为0，请重新输入");
        } else {
            issAve = true;
            if (textCustomer.getText().length() == 0) {
                issAve = false;
                showToast("请输入往来单位");
            } else if (textTime.getText().length() == 0) {
                issAve = false;
                showToast("请选择收账日期");
            } else if (textType.getText().length() == 0) {
                issAve = false;
                showToast("请选择收款方式");
            } else if (textInputAmount.getText().length() == 0) {
                issAve = false;
                showToast("请输入本次金额");
            }
        }
        return issAve;
    }

    private void onCustomerDialog() {

        // The dialog is created once and reused. Its callback clears rows, totals and header
        // texts, splits the chosen string with StringUtils.onStrToArr into a name and an optional
        // account, and reloads both lists for the new name.
        if (customerDialog == null) {
            customerDialog = new CustomerDialog(mActivity, R.style.inputdialog, 5, new StringCallback() {
                @Override
                public void onSuccess(String string) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    allPositiveAmount = 0;
                    allNegativeAmount = 0;
                    allPrice = 0;
                    allInputAmount = 0;
                    disPrice = 0;
                    textCustomer.setText("");
                    textNotPrice.setText("");
                    textDiscount.setText("");

                    String[] strTile = StringUtils.onStrToArr(string);
                    strName = strTile[0];
                    // The account is taken only when the split gives exactly two parts; otherwise
                    // it is cleared.
                    if (strTile.length == 2) {
                        strAccount = strTile[1];
                    } else {
                        strAccount = "";
                    }

                    textCustomer.setText(strName);
                    editAccount.setText(strAccount);
                    onObjData(strName);
                    onReqARData(strName);
                }
            });
        }
        // Each time it is shown, the dialog window is sized to the full screen and pinned to the
        // top.
        Window dialogWindow = customerDialog.getWindow();
        WindowManager m = mActivity.getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = JsonUtils.getScreenHeight(mActivity); // 高度设置为屏幕高度
        p.width = JsonUtils.getScreenWidth(mActivity); // 宽度设置为屏幕宽度
        p.gravity = Gravity.TOP;
        dialogWindow.setAttributes(p);
        customerDialog.show();
    }

    private void initTimePicker() {
        // The option picker maps the chosen index into typeList and shows that payment type in the
        // header.
        pvOpt = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                strType = typeList.get(options1).toString();
                textType.setText(strType);
            }
        }).setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))
                .setCancelColor(mActivity.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))
                .build();
        pvOpt.setPicker(typeList);

        //年月日时分秒 的显示与否
        pvArr = new boolean[]{true, true, true, false, false, false};
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar startDate = Calendar.getInstance();
        startDate.set(1990, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 12, 31);
        // A picked date updates both formats, so the shown date and the sent OccurTime stay the
        // same day.
        pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                strTime = df1.format(date);
                strTime2 = df2.format(date);
                textTime.setText(strTime);
            }
        }).setType(pvArr)
                .setLabel("年", "月", "日", "", "", "")
                .setTitleText("")
                .isCenterLabel(isCenterLabel)//是否只显示中间选中项的label文字,false则每项item全部都带有label
                .setDividerColor(mActivity.getResources().getColor(R.color.lineColor))
                .setContentSize(21)
                .setDate(mCal)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x66000000)
                .setDecorView(null)
                .setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))
                .setCancelColor(mActivity.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))

                .build();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch compares the result code with the REQ constants, and each branch parses the
        // "resultName" string extra as a float.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // A new header amount clears every row to "0.00", then the full amount is handed out
            // over all rows row by row before the rebind.
            case REQ_INPUT_PRICE:
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setInputPrice("0.00");
                }
                // For an amount of 150 with discount 10 the header shows 150.00 and actual 140.00,
                // then the rows are filled in order until 150 is used.
                allPrice = Float.parseFloat(data.getStringExtra("resultName"));
                allInputAmount = allPrice;
                textInputAmount.setText(JsonUtils.getPrice(allInputAmount));
                textActual.setText(JsonUtils.getPrice(allPrice - disPrice));
                onDistributePrice();
                adapter.notifyDataSetChanged();
                break;
            // A new discount clears every row and hands out the unchanged header amount again; for
            // amount 200 and discount 20, actual shows 180.00 while the rows still share 200.
            case REQ_INPUT_DISCOUNT:
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setInputPrice("0.00");
                }
                disPrice = Float.parseFloat(data.getStringExtra("resultName"));
                textDiscount.setText(JsonUtils.getPrice(disPrice));
                textActual.setText(JsonUtils.getPrice(allInputAmount - disPrice));
                allPrice = allInputAmount;
                onDistributePrice();
                adapter.notifyDataSetChanged();
                break;
            case REQ_INPUT_ITEM:
                // allPrice is cleared so the rebind of this row does not redistribute over the
                // user's value.
                allPrice = 0;
                // A "0.00" row is treated as empty, so nothing is subtracted from the header
                // amount.
                if (mList.get(index).getInputPrice().equals("0.00")) {
                    mList.get(index).setInputPrice("");

                }
                if (!mList.get(index).getInputPrice().equals("")) {
                    // The header amount moves by the difference: header 200 with the row changed
                    // from 60 to 80 becomes 140, then 220.
                    allInputAmount = allInputAmount - Float.parseFloat(mList.get(index).getInputPrice());
                }
                Log.e("sssd", "1111111====" + mList.get(index).getInputPrice() + "      allInputAmount ===  " + allInputAmount);

                mList.get(index).setInputPrice(JsonUtils.getPrice(Float.parseFloat(data.getStringExtra("resultName"))));
                allInputAmount = allInputAmount + Float.parseFloat(mList.get(index).getInputPrice());
                Log.e("sssd", "22222====" + mList.get(index).getInputPrice() + "      allInputAmount ===  " + allInputAmount);
                textInputAmount.setText(JsonUtils.getPrice(allInputAmount));
                textActual.setText(JsonUtils.getPrice(allInputAmount - disPrice));
                // Only the edited row is rebound, at index + 1 because the header occupies
                // position 0.
                adapter.notifyItemChanged(index + 1);
                break;
        }
    }

}

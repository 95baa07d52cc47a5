/*
 * Builds one customer's sales voucher screen. It reads the customer and billing options from the
 * launching intent and sends request 70001 to show the customer's credit. It lists the line items
 * held in the shared MySelfInfo list, and reqList is a local copy of that list, refilled in
 * onResume and onAllPrice. reqNewObj carries the voucher header and receives the item list before
 * each 70205 save or update request. Responses return through onSuccess by request code: they
 * navigate away, drop a removed item, clear the list, or confirm an audit. Each edit dialog
 * recomputes the totals and rebinds the list when dismissed.
 */
package com.caldevex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.ActivityUtils;
import com.telbefen.utils.JsonUtils;
import com.caldevex.activity.model.CustomerTabActivity;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.BackListBean;
import com.caldevex.bean.backBean.FinancialsGroupBean;
import com.caldevex.bean.eventbean.EventRefreshBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqNewSaleGoodsBean;
import com.caldevex.bean.reqbean.ReqSaleDetailedBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.ui.DialogEditSaleBill;
import com.caldevex.ui.SaleBillDialog;
import com.caldevex.utils.DividerItemDecoration;
import com.caldevex.utils.JsonLogUtils;
import com.caldevex.utils.MySelfInfo;
import com.wyh.slideAdapter.ItemBind;
import com.wyh.slideAdapter.ItemView;
import com.wyh.slideAdapter.SlideAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartsInfoActivity extends BaseActivity implements BaseCallback {

    /**
     * Starts as the launch intent, but processClick and the top-right click reuse it for outgoing
     * intents; onNewIntent sets it back from getIntent().
     */
    private Intent intent;
    /**
     * Sends coded requests; results come back to this activity through its BaseCallback methods.
     */
    private CQDHelper helper;
    private RecyclerView recyclerView;
    private TextView teCredit, teName, teType;
    private Button btnAudit, btnPart, btnSave;
    private RelativeLayout relatTop;

    private TextView textBuyNum, textBuyMoney, textBuyName, textBuyProfit,teCode;
    /**
     * Launch extras copied by onReqDeta, used to fill reqNewObj and forwarded to the billing and
     * parts query screens.
     */
    private String cusName, strPay, strFetchType, strRemarks, strTime, strSales, strInter, strLogis,receiptType;
    /**
     * proInt counts 70001 responses; isAddSucc picks where a successful save goes: 0 returns to
     * SaleBillActivity, 1 returns to CustomerTabActivity, any other value starts a new
     * SaleBillActivity.
     */
    private int proInt = 0, isAddSucc = 0;

    /**
     * baseBean wraps the 70001 credit query; reqNewBean is reused for the 70205 and 70211
     * requests.
     */
    private ReqBaseBean baseBean, reqNewBean;
    private JSONObject panyObj, deleteObj;
    private BackListBean backListBean;
    private BaseBean backBean;

    private BaseTopLayout topLayout;
    /**
     * Local mirror of MySelfInfo's item list; the swipe adapter is loaded with this same list
     * object.
     */
    private List<ReqNewSaleGoodsBean> reqList = new ArrayList<>();

    /**
     * Voucher header built in initData; it is handed to both edit dialogs and gets
     * MobileDeliveryVoucherDetails before every 70205 request.
     */
    private JSONObject reqNewObj;

    private SaleBillDialog billDialog;
    /**
     * goodNum is the summed quantity; ckPos records the index removed through the swipe menu, so
     * the 70205 response can remove the same index from the shared list.
     */
    private int goodNum = 0, ckPos = 10086;
    /**
     * allPrice sums print price times quantity; profitPrice sums cost price times quantity, and
     * onAllPrice takes the margin as their difference.
     */
    private float allPrice = 0, profitPrice = 0;
    /**
     * True only for a request from the save button; the removal path sets it false.
     */
    private boolean isSave = false;
    private DialogEditSaleBill diaSB;
    /**
     * Set once the automatic edit dialog for a zero-quantity first item has opened; nothing in
     * this class sets it back, so that dialog opens at most once per instance.
     */
    private boolean isDia = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parts_info;
    }

    @Override
    public void initViews() {
        // Registration lets onAddReqList receive posted items; onDestroy unregisters.
        EventBus.getDefault().register(this);
        intent = getIntent();
        helper = new CQDHelper(mActivity, this);
        teName = (TextView) findView(R.id.parts_info_top_text_name);
        teType = (TextView) findView(R.id.parts_info_top_text_type);
        teCredit = (TextView) findView(R.id.parts_info_top_text_credit);
        recyclerView = (RecyclerView) findView(R.id.part_info_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        relatTop = (RelativeLayout) findView(R.id.parts_info_relat2);
        textBuyNum = (TextView) findView(R.id.cqd_parts_list_text_buy_num);
        textBuyMoney = (TextView) findView(R.id.cqd_parts_list_text_buy_money);
        textBuyName = (TextView) findView(R.id.cqd_parts_list_text_buy_name);
        textBuyProfit = (TextView) findView(R.id.cqd_parts_list_text_buy_profit);
        btnSave = (Button) findView(R.id.cqd_parts_list_text_buy_btn_save);
        btnAudit = (Button) findView(R.id.cqd_parts_list_text_buy_btn_audit);
        topLayout = (BaseTopLayout) findView(R.id.parts_info_top_layout);
        // The audit button is made visible only for this store code; otherwise it keeps the
        // visibility set in the layout.
        if (MySelfInfo.getInstance().getMyStore().equals("999")) {
            btnAudit.setVisibility(View.VISIBLE);
        }
        teCode = (TextView) findView(R.id.parts_info_top_text_code);
        btnPart = (Button) findView(R.id.parts_info_top_btn_parts);
        onReqDeta();
    }

    /**
     * Copies the voucher options from the current intent and asks for the customer's financial
     * record, one row on page 0; the progress dialog is closed in onSuccess or onError.
     */
    private void onReqDeta() {
        cusName = intent.getStringExtra("customerName");
        strPay = intent.getStringExtra("payType");
        strFetchType = intent.getStringExtra("fetchType");
        receiptType = intent.getStringExtra("receiptType");
        strLogis = intent.getStringExtra("strLogis");
        strInter = intent.getStringExtra("strInter");
        strRemarks = intent.getStringExtra("strRemarks");
        strTime = intent.getStringExtra("strTime");
        strSales = intent.getStringExtra("strSales");
        // Once isAddSucc is 1 or 2 it sticks, so an intent arriving through onNewIntent cannot
        // reset it; a 0 is replaced by the extra, which also defaults to 0.
        if (!(isAddSucc == 1 || isAddSucc == 2)) {
            isAddSucc = intent.getIntExtra("isAddSucc", 0);
        }

        panyObj = new JSONObject();
        panyObj.put("Code", 70001);
        panyObj.put("Page", 0);
        panyObj.put("CountPerPage", 1);
        panyObj.put("CustomerSupplier", cusName);
        panyObj.put("CustomerSupplierType", "");
        panyObj.put("FinanceType", 0);

        baseBean = new ReqBaseBean(panyObj);
        JsonLogUtils.e(JSON.toJSON(baseBean).toString());
        helper.onDoService(70001, JSON.toJSON(baseBean).toString());
        showProgressDialog();
    }

    @Override
    public void initListener() {
        btnPart.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnAudit.setOnClickListener(this);
        relatTop.setOnClickListener(this);
        // The right icon is hidden, but a right click still opens ZXingCodeActivity.
        topLayout.setImgRightGone();
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                intent = new Intent(mActivity, ZXingCodeActivity.class);
                startActivity(intent);
            }

            @Override
            public void onRightClick2() {
            }
        });
    }

    @Override
    public void initData() {
        teName.setText(cusName);
        teType.setText(strPay + "     " + strFetchType);

        reqNewObj = new JSONObject();
        reqNewObj.put("Code", 70205);
        // VoucherCode is added only when MySelfInfo holds a non-empty code; onAllPrice puts it
        // again later, once the code exists.
        if (!MySelfInfo.getInstance().getStrXSCode().equals(""))
            reqNewObj.put("VoucherCode", "" + MySelfInfo.getInstance().getStrXSCode());
        reqNewObj.put("Customer", "" + cusName);
        reqNewObj.put("PayType", "" + strPay);
        reqNewObj.put("ReceiptType", "" + receiptType);
        reqNewObj.put("FetchType", "" + strFetchType);
        reqNewObj.put("Freight", "" + strLogis);
        reqNewObj.put("Memo", "" + strRemarks);
        reqNewObj.put("Introducer", "" + strInter);
        reqNewObj.put("OccurTime", strTime);
        // With no salesperson extra, or an empty one, the logged-in user's name is used.
        if (strSales == null || strSales.equals("")) {
            reqNewObj.put("Sales", MySelfInfo.getInstance().getMyUserName());
        } else {
            reqNewObj.put("Sales", strSales);
        }
    }

    /**
     * Creates a new SlideAdapter over reqList on every call and binds each row with its prices,
     * stock place, quantity, brand and urgent marker. It then may open the edit dialog for the
     * first item.
     */
    private void onAdapter() {

        ItemBind<ReqNewSaleGoodsBean> itemBind = new ItemBind<ReqNewSaleGoodsBean>() {
            @Override
            public void onBind(ItemView itemView, final ReqNewSaleGoodsBean data, final int position) {
                itemView.setText(R.id.item_part_choice_name, data.getComponentName());
                itemView.setText(R.id.item_part_choice_bill_money,
                        "开单单价: ¥ " + JsonUtils.getPrice(data.getPrintPrice()));
                itemView.setText(R.id.item_part_choice_money,
                        "销售单价: ¥ " + JsonUtils.getPrice(data.getSellPrice()));
                itemView.setText(R.id.item_part_choice_origin,
                        data.getRepository() + "  " + data.getLocation());
                itemView.setText(R.id.item_part_choice_num,
                        "数量：" + data.getQuantity());
                itemView.setText(R.id.item_part_choice_brand,
                        data.getVehicleBrand() + "  " + data.getOrigin() + "   " + data.getVehicleMode());
                TextView textDict = (TextView) itemView.getView(R.id.item_part_choice_is_dict);
                // The urgent flag is the string "True"; urgent rows open SaleBillDialog and the
                // others open DialogEditSaleBill.
                if (data.getIsUrgent().equals("True")) {
                    textDict.setVisibility(View.VISIBLE);
                } else {
                    textDict.setVisibility(View.GONE);
                }
                itemView.setOnClickListener(R.id.switch_menu_parts_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.getIsUrgent().equals("True")) {
                            onDictDialog(position);
                        } else {
                            onDialog(position);
                        }
                    }
                });
                // Swipe removal: with several items, the item is removed locally and the remaining
                // list is sent as a 70205 update. With one item left, the whole voucher is deleted
                // through 70211, and that response clears the shared list.
                itemView.setOnClickListener(R.id.switch_menu_parts_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgressDialog();
                        if (reqList.size() > 1) {
                            // Makes the 70205 response take the removal branch rather than the
                            // save navigation.
                            isSave = false;
                            ckPos = position;
                            reqList.remove(position);
                            reqNewObj.put("MobileDeliveryVoucherDetails", reqList);
                            reqNewBean = new ReqBaseBean(reqNewObj);
                            helper.onDoService(70205, JSON.toJSON(reqNewBean).toString());
                        } else {
                            ckPos = position;
                            reqList.remove(position);

                            deleteObj = new JSONObject();
                            deleteObj.put("Code", 70211);
                            deleteObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
                            reqNewBean = new ReqBaseBean(deleteObj);
                            helper.onDoService(70211, JSON.toJSON(reqNewBean).toString());
                        }

                    }
                });
            }

        };

        SlideAdapter.load(reqList)
                .item(R.layout.item_parts_choice, 0, 0, R.layout.switch_menu_parts, 0.4f)
                .bind(itemBind)
                .into(recyclerView);
        // If the first item still has quantity 0, its edit dialog opens automatically, once, so
        // that a quantity can be entered.
        if (!isDia && reqList != null && !reqList.isEmpty()) {
            if (reqList.get(0).getQuantity() == 0) {
                isDia = true;
                if (reqList.get(0).getIsUrgent().equals("True")) {
                    onDictDialog(0);
                } else {
                    onDialog(0);
                }
            }
        }
    }


    /**
     * The posted ReqNewSaleGoodsBean itself is not read; its arrival only triggers the rebind and
     * the recomputation from the shared list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddReqList(ReqNewSaleGoodsBean groupBean) {
        onAdapter();
        onAllPrice();
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            // Tapping the header opens BillingActivity with the current voucher options so they
            // can be edited.
            case R.id.parts_info_relat2:
                intent = new Intent(mActivity, BillingActivity.class);
                intent.putExtra("customerName", cusName);
                intent.putExtra("payType", strPay);
                intent.putExtra("fetchType", strFetchType);
                intent.putExtra("receiptType", receiptType);
                intent.putExtra("strLogis", strLogis);
                intent.putExtra("strInter", strInter);
                intent.putExtra("strRemarks", strRemarks);
                intent.putExtra("strTime", strTime);
                intent.putExtra("strSales", strSales);
                startActivity(intent);
                break;
            // The parts query screen gets the same extras as the billing screen, except the
            // salesperson.
            case R.id.parts_info_top_btn_parts:
                intent = new Intent(mActivity, CqdPartsQueryActivity.class);
                intent.putExtra("customerName", cusName);
                intent.putExtra("payType", strPay);
                intent.putExtra("fetchType", strFetchType);
                intent.putExtra("receiptType", receiptType);
                intent.putExtra("strLogis", strLogis);
                intent.putExtra("strInter", strInter);
                intent.putExtra("strRemarks", strRemarks);
                intent.putExtra("strTime", strTime);
                startActivity(intent);
                break;
            case R.id.cqd_parts_list_text_buy_btn_save:
                // Save runs only when the shared list has items; otherwise the tap does nothing.
                if (!MySelfInfo.getInstance().getReqList().isEmpty()) {
                    showProgressDialog();
                    isSave = true;
                    // Starts above any realistic list size, so if no item has quantity 0 the check
                    // below removes nothing; only the last zero-quantity index found is removed.
                    int reqListPos = 98567;
                    for (int i = 0; i < reqList.size(); i++) {
                        if (reqList.get(i).getQuantity() == 0) {
                            reqListPos = i;
                        }
                    }
                    // Example: with three items where index 1 has quantity 0, reqListPos becomes
                    // 1, which is at most 3, so index 1 is removed before the save.
                    if (reqListPos <= reqList.size()) {
                        reqList.remove(reqListPos);
                    }
                    // If dropping that item empties the list, no request is sent and the user is
                    // told to choose parts first.
                    if (reqList.isEmpty()) {
                        dismissProgressDialog();
                        showToast("请先选择配件开单");
                        break;
                    }
                    reqNewObj.put("MobileDeliveryVoucherDetails", reqList);
                    reqNewBean = new ReqBaseBean(reqNewObj);
                    helper.onDoService(70205, JSON.toJSON(reqNewBean).toString());
                }
                break;
            case R.id.cqd_parts_list_text_buy_btn_audit:
                showProgressDialog();
                // Audits the voucher identified by the code stored in MySelfInfo.
                ReqSaleDetailedBean reqBean = new ReqSaleDetailedBean(70203, MySelfInfo.getInstance().getStrXSCode());
                ReqBaseBean reqBaseBean = new ReqBaseBean(reqBean);
                helper.onDoService(70203, JSON.toJSON(reqBaseBean).toString());
                break;
        }
    }

    @Override
    public void onSuccess(Object bean) {
    }

    @Override
    public void onSuccess(int typeCode, Object response) {
        // Every response closes the progress dialog before it is handled by code.
        dismissProgressDialog();
        switch (typeCode) {
            case 70001:
                proInt++;
                // The message field is parsed a second time as BackListBean; only the first
                // financials group feeds the credit line, and an empty or missing group leaves the
                // text unchanged.
                backBean = JSON.parseObject((String) response, BaseBean.class);
                backListBean = JSON.parseObject(backBean.getMessage().toString(), BackListBean.class);
                if (backListBean != null && backListBean.getMobileFinancialsGroup() != null &&
                        !backListBean.getMobileFinancialsGroup().isEmpty()) {
                    teCredit.setText("信用额度：" + ((FinancialsGroupBean) backListBean.getMobileFinancialsGroup().get(0)).getCreditAmt() + "    未收金额：" +
                            JsonUtils.getPrice(((FinancialsGroupBean) backListBean.getMobileFinancialsGroup().get(0)).getNeedAmount()));
                }
                break;
            case 70203:
                BaseBean baseBean = JSON.parseObject((String) response, BaseBean.class);
                // The toast depends on the message being non-null, but the view page is set and
                // the screen returns to SaleBillActivity either way.
                if (baseBean.getMessage() != null) showToast("已审核");
                MySelfInfo.getInstance().setMyViewPage(1);
                ActivityUtils.finishToActivity(SaleBillActivity.class, false, true);
                break;
            case 70205:
                // isSave tells a save apart from an item-removal update, since both use code
                // 70205. A removal from the swipe menu clears it before sending its request.
                if (isSave) {
                    // View page 0 is stored before the exit path chosen by isAddSucc.
                    MySelfInfo.getInstance().setMyViewPage(0);
                    if (isAddSucc == 0) {
                        ActivityUtils.finishToActivity(SaleBillActivity.class, false, true);
                    } else if (isAddSucc == 1) {
                        ActivityUtils.finishToActivity(CustomerTabActivity.class, false, true);
                    } else {
                        // Any value other than 0 or 1 clears the stored voucher code and opens a
                        // fresh SaleBillActivity instead of returning to an earlier one.
                        intent = new Intent(mActivity, SaleBillActivity.class);
                        MySelfInfo.getInstance().setStrXSCode("");
                        startActivity(intent);
                    }
                } else {
                    // Removes the same index already removed from reqList, keeping the shared list
                    // aligned; onAllPrice then refills reqList from it.
                    MySelfInfo.getInstance().getReqList().remove(ckPos);
                    showToast("删除成功");
                    onAllPrice();
                    onAdapter();
                }
                break;
            case 70211:
                // After the whole voucher is deleted, the shared list is emptied, so onAllPrice
                // shows zero totals and the adapter binds an empty list.
                showToast("删除订单成功");
                MySelfInfo.getInstance().getReqList().clear();
                onAllPrice();
                onAdapter();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        // A reused instance re-reads the new extras, queries credit again and rebuilds the header.
        super.onNewIntent(newIntent);
        setIntent(newIntent);//必须调用此行代码进行设置，否则获取到的还是旧intent
        intent = getIntent();
        onReqDeta();
        initData();
    }

    @Override
    public void onSuccess(int typeCode, List dataList) {
    }

    @Override
    public void onError(int errCode, String message) {
        // Errors only close the progress dialog and show the server message; local changes made
        // before the request stay as they are.
        dismissProgressDialog();
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Reloads items from the shared list each time the screen returns, since other screens add
        // to it.
        super.onResume();
        reqList.clear();
        reqList.addAll(MySelfInfo.getInstance().getReqList());
        // A stored voucher code is shown and an EventRefreshBean is posted; teCode is checked
        // because it is assigned in initViews.
        if (teCode != null && !MySelfInfo.getInstance().getStrXSCode().equals("")) {
            teCode.setText(MySelfInfo.getInstance().getStrXSCode());
            EventBus.getDefault().post(new EventRefreshBean(true));
        }
        // The save button shows only when items exist; a first item with a non-zero quantity means
        // the voucher was already saved, so the toast says it was saved automatically.
        if (reqList != null && !reqList.isEmpty()) {
            if (reqList.get(0).getQuantity() != 0) {
                showToast("单据已自动保存");
            }
            btnSave.setVisibility(View.VISIBLE);
            onAllPrice();
            onAdapter();
        } else {
            btnSave.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the totals and refills reqList from the shared list. Example: items (print 10, qty 2,
     * cost 6) and (print 5, qty 1, cost 3) give goodNum 3, allPrice 25, profitPrice 15, margin 10
     * and rate 10 / 25 * 100 = 40%.
     */
    private void onAllPrice() {
        goodNum = 0;
        allPrice = 0;
        profitPrice = 0;
        reqList.clear();
        reqList.addAll(MySelfInfo.getInstance().getReqList());
        if (!reqList.isEmpty()) {
            // Sets VoucherCode again in case a code was stored after initData ran.
            if (!MySelfInfo.getInstance().getStrXSCode().equals(""))
                reqNewObj.put("VoucherCode", "" + MySelfInfo.getInstance().getStrXSCode());
            for (int i = 0; i < reqList.size(); i++) {
                goodNum += reqList.get(i).getQuantity();
                allPrice += reqList.get(i).getPrintPrice()
                        * reqList.get(i).getQuantity();
                profitPrice += reqList.get(i).getCostPrice()
                        * reqList.get(i).getQuantity();
            }
        }
        SpannableString spanString = new SpannableString(
                "总金额:¥ " + JsonUtils.getPrice(allPrice));
        ForegroundColorSpan span = new ForegroundColorSpan(
                Color.RED);
        // Index 6 is the length of the "总金额:¥ " prefix, so only the amount is drawn in red.
        spanString.setSpan(span, 6, spanString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //利润
        if (allPrice == 0 && profitPrice == 0) {
            textBuyProfit.setText(
                    "毛利： ¥ 0.00      毛利率: 0 %");
        } else {
            textBuyProfit.setText("毛利： ¥ " + JsonUtils.getPrice(allPrice - profitPrice)
                    + "      毛利率:" + JsonUtils.getPrice(((allPrice - profitPrice) / allPrice) * 100) + "%");
        }
        textBuyNum.setText(goodNum + "");
        textBuyName.setText(cusName);
        textBuyMoney.setText(spanString);
    }

    /**
     * Opens the edit dialog for a non-urgent item at this position. It gets the item, the pay and
     * fetch types, the shared header object and the position, and is sized to the screen width
     * minus 20dp and the height minus 100dp.
     */
    private void onDialog(final int onPostion) {
        diaSB = new DialogEditSaleBill(mActivity, R.style.floag_dialog, reqList.get(onPostion), strPay, strFetchType, reqNewObj, onPostion);
        Window window = diaSB.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = JsonUtils.getScreenWidth(mActivity) - JsonUtils.dip2px(mActivity, 20);
        lp.height = JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity, 100);
        window.setAttributes(lp);
        diaSB.show();
        // The listener is attached after show() but still runs on dismissal, and redraws totals,
        // list and voucher code from the shared state the dialog may have changed.
        diaSB.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onAllPrice();
                onAdapter();
                teCode.setText(MySelfInfo.getInstance().getStrXSCode());
            }
        });
    }

    // Edit dialog for urgent items
    private void onDictDialog(final int onPostion) {
        // Unlike onDialog, this dialog gets no item object, only zeros, null, the header and the
        // position, and it is 40dp narrower than the screen.
        billDialog = new SaleBillDialog(mActivity, R.style.floag_dialog, 0, 0, 0, null, reqNewObj, onPostion, 0);
        Window window = billDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = JsonUtils.getScreenWidth(mActivity) - JsonUtils.dip2px(mActivity, 40);
        lp.height = JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity, 100);
        window.setAttributes(lp);
        billDialog.show();
        // Dismissal refreshes the same way as in onDialog.
        billDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onAllPrice();
                onAdapter();
                teCode.setText(MySelfInfo.getInstance().getStrXSCode());
            }
        });
    }

}

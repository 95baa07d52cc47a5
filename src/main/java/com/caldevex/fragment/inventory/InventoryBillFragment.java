/*
 * Builds a stock-count voucher for the user's stock house and shows its rows with count
 * differences. Picking a date range sends a query for the range. The reply's items are copied into
 * the shared MySelfInfo inventory list, then submitted under a voucher code, which is fetched
 * first when none exists. onAdapter redraws the list and totals from that shared list after each
 * reply, edit, event or resume. Rows can be edited in a dialog or removed, which resubmits the
 * list or, for the last row, deletes the voucher. The flag isTimeDele and the
 * removedBean/removedPos pair carry state from a request to its reply or error. Audit sends the
 * voucher code and closes the screen on success.
 */
package com.caldevex.fragment.inventory;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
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
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.backBean.SaleCodeBean;
import com.caldevex.bean.eventbean.EventRefreshBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqInventoryBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.ui.DateTimeDialog;
import com.caldevex.ui.InventoryBillDialog;
import com.caldevex.ui.ShowToastDialog;
import com.caldevex.utils.JsonLogUtils;
import com.caldevex.utils.MySelfInfo;
import com.wyh.slideAdapter.ItemBind;
import com.wyh.slideAdapter.ItemView;
import com.wyh.slideAdapter.SlideAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 盘点单
 */
public class InventoryBillFragment extends BaseFragment implements BaseCallback {
    private TextView textCode;
    private TextView textType;
    private TextView textNum;
    private Button btnTime;
    private Button btnAdd;
    private RecyclerView recyclerView;
    private CQDHelper helper;
    private BaseListBean listBean;
    private BaseBean codeBean;
    private ReqBaseBean reqBean;
    private SaleCodeBean saleCodeBean;
    /**
     * Local copy that the adapter is bound to; onAdapter clears and refills this same instance, so
     * the adapter never needs to be rebound.
     */
    private List<ReqInventoryBean> invList = new ArrayList<>();
    /**
     * Created on the first onAdapter call; later calls only notify it.
     */
    private SlideAdapter addpter;
    private Intent intent;
    private InventoryBillDialog inventDialog;
    private TextView textBuyName;
    private TextView textBuyNum;
    private TextView textBuyMoney;
    private TextView textBuyProfit;
    private Button btnSave;
    private Button btnAudit;
    private DateTimeDialog dateDialog;
    private RelativeLayout relatView;

    /**
     * Request bodies, rebuilt on every request rather than reused.
     */
    private JSONObject timeObj;
    private JSONObject deleteObj;
    private JSONObject auditObj;
    private JSONObject reqObj;
    private JSONObject codeObj;

    /**
     * Moved back one day in initViews; used only to build the default begin time.
     */
    private Calendar mCal2 = Calendar.getInstance();
    /**
     * Gives the eight-digit day part; each range string appends a six-digit time, such as 000000
     * or 235959.
     */
    private SimpleDateFormat date3Format = new SimpleDateFormat("yyyyMMdd");
    /**
     * strETime and strBTime are the end and begin of the range that onTimeObj sends; onDateDialog
     * replaces them.
     */
    private String strETime;
    private String strBTime;

    /**
     * Items from the latest range reply; emptied when any of them is locked.
     */
    private List<InventoriesGroupBean> mList = new ArrayList<>();
    /**
     * True while a date pick is replacing an existing voucher. The delete reply then skips its
     * toast and starts the range query. onError resets it, so a failed delete does not trigger the
     * query.
     */
    private boolean isTimeDele = false;

    /**
     * Sum of the absolute count differences over all rows, shown as the item total.
     */
    private int goodsNum = 0;

    /**
     * Row removed before resubmitting, kept with its index so onError can put it back; a
     * successful submit clears it.
     */
    private ReqInventoryBean removedBean;
    private int removedPos;

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_inventory_bill;
    }

    @Override
    public void initViews() {
        // Registration is needed for onInventNofy; onDestroy unregisters.
        EventBus.getDefault().register(this);
        helper = new CQDHelper(mActivity, this);
        textCode = findView(R.id.transfer_deta_top_title);
        textType = findView(R.id.transfer_deta_top_type);
        textNum = findView(R.id.transfer_deta_top_num);
        btnTime = findView(R.id.transfer_deta_top_btn_time);
        textBuyNum = findView(R.id.cqd_parts_list_text_buy_num);
        textBuyMoney = findView(R.id.cqd_parts_list_text_buy_money);
        btnSave = findView(R.id.cqd_parts_list_text_buy_btn_save);
        btnAudit = findView(R.id.cqd_parts_list_text_buy_btn_audit);
        btnAdd = findView(R.id.transfer_deta_top_btn_examine);
        relatView = findView(R.id.incl_transfer_relat);
        recyclerView = findView(R.id.inventory_bill_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The default range starts at the last second of yesterday (yesterday's day followed by
        // 235959) and ends at TimeUtils.getNowString2.
        mCal2.add(Calendar.DATE, -1);
        strETime = TimeUtils.getNowString2();
        strBTime = date3Format.format(mCal2.getTime()) + "235959";
    }

    @Override
    public void initListener() {
        btnAdd.setOnClickListener(this);
        btnTime.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnAudit.setOnClickListener(this);
    }

    /**
     * Sends the stock house and the current range; the reply is handled by the matching case in
     * onSuccess.
     */
    private void onTimeObj() {
        showProgressDialog();
        timeObj = new JSONObject();
        timeObj.put("Code", 70119);
        timeObj.put("Repository", MySelfInfo.getInstance().getMyStockHouse());
        timeObj.put("BeginTime", strBTime);
        timeObj.put("EndTime", strETime);
        reqBean = new ReqBaseBean(timeObj);
        JsonLogUtils.e("变动  " + JSON.toJSON(reqBean).toString());
        helper.onDoService(70119, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void initData() {
        mBaseLoadService.showSuccess();
        // The no-code text stays until a voucher code is set in onResume or by the code reply.
        textCode.setText(MySelfInfo.getInstance().getMyStockHouse());
        textType.setText("开单日期：" + TimeUtils.getNowString3());
        textNum.setText(R.string.str_no_code);
        btnAdd.setText("手动添加");
        relatView.setBackgroundColor(getResources().getColor(R.color.white));
        btnAdd.setVisibility(View.VISIBLE);
    }

    /**
     * Any ReqInventoryBean posted on the bus redraws the rows from the shared list, not from the
     * posted bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInventNofy(ReqInventoryBean invBean) {
        onAdapter();
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.transfer_deta_top_btn_examine:
                // Opens the manual-add screen; when it returns, onResume redraws from the shared
                // list.
                intent = new Intent(mActivity, ShowFragmentActivity.class);
                intent.putExtra("partType", "invent");
                intent.putExtra("goType", 3);
                startActivity(intent);
                break;
            case R.id.cqd_parts_list_text_buy_btn_save:
                // Save sends nothing here; it only closes the screen when the shared list has
                // rows.
                if (MySelfInfo.getInstance().getInventList().isEmpty()) {
                    showToast("请先盘点");
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.cqd_parts_list_text_buy_btn_audit:
                // Audit needs at least one row, since it acts on the current voucher code.
                if (MySelfInfo.getInstance().getInventList().isEmpty()) {
                    showToast("请先盘点");
                } else {
                    onAuditOrder();
                }
                break;
            case R.id.transfer_deta_top_btn_time:
                onDateDialog();
                break;
        }
    }

    @Override
    protected void onNetReload(View v) {
    }

    //审核订单
    private void onAuditOrder() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70327);
        reqObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
        reqBean = new ReqBaseBean(reqObj);
        showProgressDialog();
        helper.onDoService(70327, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls equals on the stored code, so it expects an empty string rather than null when
        // there is no voucher.
        if (!MySelfInfo.getInstance().getStrXSCode().equals("")) {
            textNum.setText(MySelfInfo.getInstance().getStrXSCode());
        }
        // Coming back with rows redraws them and posts EventRefreshBean(true); the toast reports
        // that the voucher was saved automatically.
        if (!MySelfInfo.getInstance().getInventList().isEmpty()) {
            onAdapter();
            EventBus.getDefault().post(new EventRefreshBean(true));//页面自动保存
            showToast("单据已自动保存");
        }

    }

    /**
     * Rebuilds the list and both totals from the shared inventory list. It is called after each
     * submit or delete reply, after the edit dialog closes, on a bus event and on resume.
     */
    private void onAdapter() {
        invList.clear();
        // goodsNum is reset here and summed over the whole list, so the total does not depend on
        // which rows are bound.
        goodsNum = 0;
        invList.addAll(MySelfInfo.getInstance().getInventList());
        for (ReqInventoryBean bean : invList) {
            // Example: rows counted at 8 against stock 10 and 13 against 10 give 2 + 3 = 5.
            goodsNum = Math.abs(bean.getVerifyQty() - bean.getQuantity()) + goodsNum;
        }
        // Totals above 99 are shown as 99+ to keep the label short.
        if (goodsNum > 99) {
            textBuyNum.setText("99+");
        } else {
            textBuyNum.setText(goodsNum + "");
        }
        // Binds each row's labels, its colored count, difference and amount, and its swipe-menu
        // actions.
        ItemBind<ReqInventoryBean> itemBind = new ItemBind<ReqInventoryBean>() {
            @Override
            public void onBind(final ItemView viewHolder, final ReqInventoryBean item, final int position) {
                final Button imageView = viewHolder.getView(R.id.item_cqd_part_btn_add);
                // The add button in the shared item layout is hidden in this list.
                imageView.setVisibility(View.GONE);

                viewHolder.setText(R.id.item_cqd_part_text_name, item.getComponentCode() + item.getComponentName());
                viewHolder.setText(R.id.item_cqd_part_text_model, item.getRepository() + item.getOriLocation() + "  " + item.getOrigin() + " " + item.getVehicleBrand() + "  " + item.getVehicleMode());
                viewHolder.setText(R.id.item_cqd_part_text_supplier, "调整库位：" + item.getLocation());
                viewHolder.setText(R.id.item_cqd_part_text_actual_inventory, "单位:" + item.getUnit() + "     ");
                viewHolder.setText(R.id.item_cqd_part_text_dynamic_inventory, "库存数量:" + item.getQuantity() + "     ");


                // One red span object is applied to all three labels below.
                final ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                TextView textInvenNum = viewHolder.getView(R.id.item_cqd_part_text_age);
                SpannableString spanString = new SpannableString("盘点数量:  " + item.getVerifyQty());
                // Index 5 is just after the four-character label and its colon, so the red covers
                // the spaces and the value.
                spanString.setSpan(span, 5, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textInvenNum.setText(spanString);

                Log.e("sssd", "Math.abs ===  " + Math.abs(item.getVerifyQty() - item.getQuantity()) + "     goodsNum == " + goodsNum);
                // The difference is signed, counted minus stock: 8 - 10 gives -2.
                final SpannableString spanString2 = new SpannableString("差异数量:  " + (item.getVerifyQty() - item.getQuantity()));
                spanString2.setSpan(span, 5, spanString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                final TextView textDiffNum = viewHolder.getView(R.id.item_cqd_part_text_cost_money);
                textDiffNum.setVisibility(View.VISIBLE);
                textDiffNum.setText(spanString2);
                // The difference times the cost price, e.g. -2 × 12.5 = -25.0, formatted by
                // JsonUtils.getPrice.
                final float fPrice = (item.getVerifyQty() - item.getQuantity()) * item.getCostPrice();
                final SpannableString spanString3 = new SpannableString("差异金额:  " + JsonUtils.getPrice(fPrice));
                spanString3.setSpan(span, 5, spanString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView textDiffMoney = viewHolder.getView(R.id.item_cqd_part_text_money);
                textDiffMoney.setVisibility(View.VISIBLE);
                textDiffMoney.setText(spanString3);

                // Edit opens the dialog for this position; closing it redraws through its dismiss
                // listener.
                viewHolder.setOnClickListener(R.id.switch_menu_parts_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //修改
                        onInventDialog(position);
                    }
                });
                viewHolder.setOnClickListener(R.id.switch_menu_parts_remove, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position matches the shared list because invList is refilled from it
                        // on each redraw. With more rows, one is removed and the rest resubmitted.
                        // The last row cannot be removed alone, so the whole voucher is deleted
                        // instead.
                        if (MySelfInfo.getInstance().getInventList().size() > 1) {
                            // onError puts the removed row back at its old position.
                            removedPos = position;
                            removedBean = item;
                            MySelfInfo.getInstance().getInventList().remove(position);
                            onReqOrder();
                        } else {
                            onDeleteOrder();
                        }
                    }
                });
            }
        };
        // Built once over invList with the row layout and swipe menu, then placed into
        // recyclerView.
        if (addpter == null) {
            addpter = SlideAdapter.load(invList)
                    .item(R.layout.item_cqd_part_list, 0, 0.0f, R.layout.switch_menu_parts, 0.4f)
                    .padding(10)
                    .bind(itemBind).into(recyclerView);

        } else {
            addpter.notifyDataSetChanged();
        }
        // The parts-kind count is the number of rows in the shared list.
        textBuyMoney.setText("配件种类:" + MySelfInfo.getInstance().getInventList().size());
    }

    /**
     * Requests a serial number of type CQDValue.PD. The reply stores it as a PD- prefixed voucher
     * code and then calls onReqOrder.
     */
    private void onReqCode() {
        codeObj = new JSONObject();
        codeObj.put("Code", 70007);
        codeObj.put("SerialType", CQDValue.PD);
        reqBean = new ReqBaseBean(codeObj);
        Log.e("sssd", "请求盘点单据号  " + JSON.toJSON(reqBean).toString());
        helper.onDoService(70007, JSON.toJSON(reqBean).toString());
    }

    //生成订单
    private void onReqOrder() {
        showProgressDialog();
        reqObj = new JSONObject();
        reqObj.put("Code", 70325);
        reqObj.put("Flag", 1);
        reqObj.put("Repository", MySelfInfo.getInstance().getMyStockHouse());
        reqObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
        reqObj.put("OccurTime", TimeUtils.getNowString2());
        reqObj.put("Sales", MySelfInfo.getInstance().getMyUserName());
        reqObj.put("MobileVerificationLists", MySelfInfo.getInstance().getInventList());
        reqBean = new ReqBaseBean(reqObj);
        JsonLogUtils.e("盘点单  " + JSON.toJSON(reqBean).toString());
        helper.onDoService(70325, JSON.toJSON(reqBean).toString());
    }

    //删除盘点单据
    private void onDeleteOrder() {
        // When a date change is replacing the voucher, onTimeObj runs only from the delete reply,
        // so the dialog is shown here every time; only the delete toast is skipped.
        showProgressDialog();
        deleteObj = new JSONObject();
        deleteObj.put("Code", 70329);
        deleteObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
        reqBean = new ReqBaseBean(deleteObj);
        helper.onDoService(70329, JSON.toJSON(reqBean).toString());
    }

    /**
     * Sizes the edit dialog to the screen width less 40 and the height less 100, both converted by
     * JsonUtils.dip2px, and passes the row position.
     */
    private void onInventDialog(int onPostion) {
        inventDialog = new InventoryBillDialog(mActivity, R.style.floag_dialog, null, onPostion);
        Window window = inventDialog.getWindow();
        window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        window.getDecorView().setPadding(0, 0, 0, 0);  //消除边距
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.width = JsonUtils.getScreenWidth(mActivity) - JsonUtils.dip2px(mActivity, 40);
        lp.height = JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity, 100);
        window.setAttributes(lp);
        inventDialog.show();
        // Redraws on every dismiss so edited counts show up in the rows and the totals.
        inventDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onAdapter();
            }
        });
    }

    /**
     * Passes a location string to the edit dialog; it is ignored before the first dialog has been
     * created.
     */
    public void onWarePos(String strPos) {
        if (inventDialog != null) {
            inventDialog.onWarePostion(strPos);
        }
    }

    /**
     * Hides the progress dialog first, then handles the reply by request code; several cases start
     * the next request in a chain.
     */
    @Override
    public void onSuccess(int typeCode, Object result) {
        dismissProgressDialog();
        switch (typeCode) {
            case 70007:
                //盘点单据号
                String json = (String) result;
                codeBean = JSON.parseObject(json, BaseBean.class);
                saleCodeBean = JSON.parseObject(codeBean.getMessage().toString(), SaleCodeBean.class);
                // The stored code is used by every later submit, audit and delete until a delete
                // clears it.
                MySelfInfo.getInstance().setStrXSCode("PD-" + saleCodeBean.getSerialNo());
                textNum.setText(MySelfInfo.getInstance().getStrXSCode());
                onReqOrder();
                break;
            case 70325:
                //生成盘点单成功
                removedBean = null;
                onAdapter();
                break;
            case 70327:
                //审核成功
                showToast("审核成功");
                getActivity().finish();
                break;
            case 70329:
                //删除盘点单成功
                if (!isTimeDele) {
                    showToast("删除盘点单成功");
                }
                // Empties the shared list and the code, and resets the label, so the next range
                // starts a new voucher.
                MySelfInfo.getInstance().getInventList().clear();
                MySelfInfo.getInstance().setStrXSCode("");
                textNum.setText(R.string.str_no_code);
                invList.addAll(MySelfInfo.getInstance().getInventList());
                onAdapter();
                // The flag is cleared before querying, so a later ordinary delete shows its toast
                // again.
                if (isTimeDele) {
                    isTimeDele = false;
                    onTimeObj();
                }
                break;
            case 70119:
                // A null bean or an empty group list means the range has no changes, and a message
                // dialog is shown instead.
                listBean = JSON.parseObject(result + "", BaseListBean.class);
                if (listBean == null || listBean.getMessage().getMobileUpdatedInventoriesGroup() == null || listBean.getMessage().getMobileUpdatedInventoriesGroup().isEmpty()) {
                    onShowDia("此时间段内，无变动配件");
                } else {
                    mList.clear();
                    mList.addAll(listBean.getMessage().getMobileUpdatedInventoriesGroup());
                    for (InventoriesGroupBean item : mList) {
                        // A single item marked "True" rejects the whole batch, so no partial
                        // voucher is built.
                        if (item.getLocked().equals("True")) {
                            onShowDia("库存中有在其他盘点中的配件\n请确认后在添加！");
                            mList.clear();
                            break;
                        }
                    }
                    // Reached with items only when none was locked.
                    if (!mList.isEmpty()) {
                        onSetData();
                    }
                }
                break;
        }
    }

    /**
     * Replaces the shared list with one row per changed item. VerifyQty starts equal to Quantity,
     * so every difference starts at 0. Location and OriLocation both start as the item's location
     * until the row is edited.
     */
    private void onSetData() {
        MySelfInfo.getInstance().getInventList().clear();

        for (InventoriesGroupBean groupBean : mList) {
            ReqInventoryBean reqInvBean = new ReqInventoryBean();
            reqInvBean.setInventoryId(groupBean.getInventoryId());
            reqInvBean.setComponentCode(groupBean.getComponentCode());
            reqInvBean.setComponentName(groupBean.getComponentName());
            reqInvBean.setBrand(groupBean.getBrand());
            reqInvBean.setUnit(groupBean.getUnit());
            reqInvBean.setDynamicQty(groupBean.getDynamicQty());
            reqInvBean.setOrigin(groupBean.getOrigin());
            reqInvBean.setRepository(groupBean.getRepository());
            reqInvBean.setVehicleBrand(groupBean.getVehicleBrand());
            reqInvBean.setVehicleMode(groupBean.getVehicleMode());
            reqInvBean.setQuantity(groupBean.getQuantity());
            reqInvBean.setOriLocation(groupBean.getLocation());
            reqInvBean.setCostPrice(groupBean.getCostPrice());
            reqInvBean.setMemo(groupBean.getMemo());
            reqInvBean.setVerifyQty(groupBean.getQuantity());
            reqInvBean.setLocation(groupBean.getLocation());
            MySelfInfo.getInstance().getInventList().add(reqInvBean);
        }

        // Without a voucher code, the code is requested first and the submit follows from its
        // reply; otherwise the list is resubmitted under the current code.
        if (MySelfInfo.getInstance().getStrXSCode().equals("")) {
            onReqCode();
        } else {
            onReqOrder();
        }

    }

    /**
     * Centered message dialog used for empty or locked range results.
     */
    private void onShowDia(String strMsg) {
        ShowToastDialog toastDialog = new ShowToastDialog(mActivity, R.style.floag_dialog, strMsg);
        WindowManager windowManager = mActivity.getWindowManager();
        //获取屏幕的宽
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = toastDialog.getWindow();
        //设置宽度
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        lp.width = display.getWidth() - 60;
        toastDialog.show();
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    /**
     * Handles any failed request. Clearing isTimeDele stops a failed delete from chaining the
     * range query. A pending removal is undone at its index: a row removed at index 2 of 4 goes
     * back to index 2.
     */
    @Override
    public void onError(int errCode, String message) {
        isTimeDele = false;
        if (removedBean != null) {
            MySelfInfo.getInstance().getInventList().add(removedPos, removedBean);
            removedBean = null;
        }
        dismissProgressDialog();
        showToast(message);
    }

    /**
     * The dialog is created once, aligned to the bottom at full width; the pick listener is set
     * again on each open.
     */
    private void onDateDialog() {

        if (dateDialog == null) {
            dateDialog = new DateTimeDialog(mActivity, R.style.floag_dialog, 7);
            WindowManager windowManager = mActivity.getWindowManager();
            //获取屏幕的宽
            Display display = windowManager.getDefaultDisplay();
            Window dlgwin = dateDialog.getWindow();
            //设置宽度
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
            lp.width = display.getWidth();
            dlgwin.setWindowAnimations(R.style.mystyle);
        }
        if (dateDialog != null) {
            dateDialog.show();
        }
        dateDialog.setOnItemClickLitener(new DateTimeDialog.OnItemClickLitener() {
            @Override
            public void onItemClick(Date bTime, Date eTime) {
                // Begin covers the whole first day (000000) and end the whole last day (235959).
                strBTime = date3Format.format(bTime) + "000000";
                strETime = date3Format.format(eTime) + "235959";
                // With an existing voucher, the range query starts only after the delete succeeds,
                // so the new items never mix with the old voucher.
                if (!MySelfInfo.getInstance().getStrXSCode().equals("")) {
                    isTimeDele = true;
                    onDeleteOrder();
                } else {
                    onTimeObj();
                }
            }
        });
    }

    /**
     * Unregisters from the bus and empties the shared list so the next visit starts with no rows;
     * the stored voucher code is left as is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MySelfInfo.getInstance().getInventList().clear();
    }
}

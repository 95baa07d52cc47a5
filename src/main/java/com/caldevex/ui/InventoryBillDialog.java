/*
 * Records a stock-count entry (verified quantity and target location) for one inventory item and
 * submits the shared list of counted entries to service 70325. With a group bean, it builds a new
 * ReqInventoryBean from that item and appends it on submit. Without one, it edits the entry at
 * onPos already held in MySelfInfo's list. If no voucher code is stored yet, confirm first fetches
 * a serial number (service 70007), saves it as "PD-" plus the serial, then submits. Success posts
 * the entry on EventBus and closes; an error undoes the append or restores the old quantity.
 */
package com.caldevex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.telbefen.utils.ToastUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.ChoiceActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.backBean.SaleCodeBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqInventoryBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.MySelfInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 盘点单弹框
 */
public class InventoryBillDialog extends Dialog implements View.OnClickListener, BaseCallback {
    private Button btnConfim, btnCancel;

    /**
     * textNum shows the stock quantity, textOutPos the original location, and textInPos the target
     * location, which opens the location picker when tapped.
     */
    private TextView textNum, textOutPos, textInPos;

    private Activity mActivity;

    private EditText editNum;

    /**
     * Chooses the mode: non-null means a new entry built from this item; null means editing the
     * list entry at onPos.
     */
    private InventoriesGroupBean groupBean;

    private CQDHelper helper;

    private BaseBean codeBean;

    private SaleCodeBean saleCodeBean;

    /**
     * reqObj is the submit payload filled in onData; codeObj is the serial-number request built in
     * onReqCode.
     */
    private JSONObject codeObj, reqObj;

    /**
     * In edit mode this is the same object as the list element, so its setters change the shared
     * list directly.
     */
    private ReqInventoryBean reqInvBean;

    /**
     * reqBean is built on the first submit and reused for every later submit from this dialog.
     */
    private ReqBaseBean reqCodeBean, reqBean;

    private ProDialog proDialog;

    /**
     * intputNum keeps the verified quantity an edited entry had on opening, so onError can put it
     * back.
     */
    private int onPos, intputNum;

    public InventoryBillDialog(@NonNull Activity context, @StyleRes int themeResId, InventoriesGroupBean groupBean, int onPos) {
        super(context, themeResId);
        mActivity = context;
        this.groupBean = groupBean;
        this.onPos = onPos;
        // The layout must be set before initView looks up views, and the views must exist before
        // onData writes into them.
        setContentView(R.layout.dialog_inventory_bill);
        initView();
        onData();
        // The progress dialog is only built here; onRrqData shows it.
        onProDia();
    }

    private void onData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70325);
        // This may still be empty; onSuccess for 70007 replaces it once a serial number arrives.
        reqObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
        reqObj.put("OccurTime", TimeUtils.getNowString2());
        reqObj.put("Sales", MySelfInfo.getInstance().getMyUserName());
        if (groupBean != null) {
            textNum.setText("    库存数量：" + groupBean.getDynamicQty());
            textOutPos.setText("            库位：" + groupBean.getLocation());
            textInPos.setText(groupBean.getLocation());
            reqObj.put("Repository", groupBean.getRepository());
            // Flag is 0 for a new entry here and 1 for an edited one below.
            reqObj.put("Flag", 0);
            reqInvBean = new ReqInventoryBean();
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
            // OriLocation starts as the item's current location; the target Location is set only
            // on submit.
            reqInvBean.setOriLocation(groupBean.getLocation());
            reqInvBean.setCostPrice(groupBean.getCostPrice());
            reqInvBean.setMemo(groupBean.getMemo());
        } else {
            // Cast from the raw shared list; onPos must be a valid index into it, or get throws.
            reqInvBean = (ReqInventoryBean) MySelfInfo.getInstance().getInventList().get(onPos);
            intputNum = reqInvBean.getVerifyQty();
            textNum.setText("    库存数量：" + reqInvBean.getDynamicQty());
            // The displayed original location is read before the next line overwrites OriLocation
            // with the entry's current Location.
            textOutPos.setText("            库位：" + reqInvBean.getOriLocation());
            reqInvBean.setOriLocation(reqInvBean.getLocation());
            textInPos.setText(reqInvBean.getLocation());
            reqObj.put("Repository", reqInvBean.getRepository());
            editNum.setText("" + intputNum);
            reqObj.put("Flag", 1);
            // Puts the cursor after the prefilled number; e.g. quantity 12 gives text "12" and
            // selection 2.
            editNum.setSelection(("" + intputNum).length());
        }
    }

    private void initView() {
        // Passing this as the callback routes every service reply into onSuccess and onError
        // below.
        helper = new CQDHelper(mActivity, this);
        textNum = (TextView) findViewById(R.id.dialog_inventory_num);
        textOutPos = (TextView) findViewById(R.id.dialog_transfer_out_warehouse);
        editNum = (EditText) findViewById(R.id.dialog_inventory_in_num);
        textInPos = (TextView) findViewById(R.id.dialog_inventory_in_postion);
        btnConfim = (Button) findViewById(R.id.dia_sale_top_btn_confim);
        btnCancel = (Button) findViewById(R.id.dia_sale_top_btn_cancel);
        btnCancel.setOnClickListener(this);
        btnConfim.setOnClickListener(this);
        textInPos.setOnClickListener(this);
    }

    private void onReqCode() {
        codeObj = new JSONObject();
        // 70007 with SerialType PD asks for a new serial number; the reply arrives in onSuccess
        // under the same code.
        codeObj.put("Code", 70007);
        codeObj.put("SerialType", CQDValue.PD);
        reqCodeBean = new ReqBaseBean(codeObj);
        Log.e("sssd", "请求盘点单据号  " + JSON.toJSON(reqCodeBean).toString());
        helper.onDoService(70007, JSON.toJSON(reqCodeBean).toString());
    }

    public void onWarePostion(String strPos) {
        textInPos.setText(strPos);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_inventory_in_postion:
                Intent intent = new Intent(mActivity, ChoiceActivity.class);
                // The picker runs with request code 1 and returns its result to mActivity rather
                // than this dialog; onWarePostion writes a chosen location into the field.
                intent.putExtra("Code", 70715);
                if (groupBean != null) {
                    intent.putExtra("stockName", groupBean.getRepository());
                } else {
                    intent.putExtra("stockName", reqInvBean.getRepository());
                }
                intent.putExtra("title", "选择库位");
                mActivity.startActivityForResult(intent, 1);
                break;
            case R.id.dia_sale_top_btn_confim:
                // Empty or non-numeric input is rejected here, before onRrqData parses it.
                if (editNum.getText().toString().length() > 0 && isEnteredNum()) {
                    // With no voucher code stored yet, a serial number is fetched first and
                    // onSuccess then submits; otherwise the entry is submitted at once.
                    if (MySelfInfo.getInstance().getStrXSCode().equals("")) {
                        onReqCode();
                    } else {
                        onRrqData();
                    }
                } else {
                    ToastUtils.showShort(mActivity, "请输入完整");
                }
                break;
            case R.id.dia_sale_top_btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * True only when the whole text parses as an int: "-3" passes, while "1.5", "abc" and
     * "3000000000" (beyond int range) fail.
     */
    private boolean isEnteredNum() {
        try {
            Integer.parseInt(editNum.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Sized like ProDialog.show, 200 by 110 dp, but not shown until a submit starts.
     */
    private void onProDia() {
        proDialog = new ProDialog(mActivity, R.style.floag_dialog);
        Window dialogWindow = proDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = JsonUtils.dip2px(mActivity, 200);
        lp.height = JsonUtils.dip2px(mActivity, 110);
        dialogWindow.setAttributes(lp);
    }

    private void onRrqData() {
        if (proDialog != null) {
            if (!proDialog.isShowing()) {
                proDialog.show();
            }
        }
        // The text was checked by isEnteredNum in onClick before this path began.
        reqInvBean.setVerifyQty(Integer.parseInt(editNum.getText().toString()));
        reqInvBean.setLocation(textInPos.getText().toString());
        if (groupBean != null) {
            // Only a new entry is appended; an edited one is already in the list.
            MySelfInfo.getInstance().getInventList().add(reqInvBean);
        }
        if (reqBean == null) {
            // The payload carries the whole shared list, so each submit sends every entry counted
            // so far, not just this one.
            reqObj.put("MobileVerificationLists", MySelfInfo.getInstance().getInventList());
            reqBean = new ReqBaseBean(reqObj);
        }
        Log.e("sssd", "请求盘点" + JSON.toJSON(reqBean).toString());
        helper.onDoService(70325, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void onSuccess(Object bean) {
    }

    @Override
    public void onSuccess(int typeCode, Object result) {
        // Both replies end a wait, so the progress dialog is hidden before either is handled.
        if (proDialog != null) {
            if (proDialog.isShowing()) {
                proDialog.dismiss();
            }
        }
        switch (typeCode) {
            case 70007:
                String json = (String) result;
                codeBean = JSON.parseObject(json, BaseBean.class);
                saleCodeBean = JSON.parseObject(codeBean.getMessage().toString(), SaleCodeBean.class);
                // E.g. serial 15 gives voucher code "PD-15", stored in MySelfInfo so later
                // confirms skip the 70007 request.
                MySelfInfo.getInstance().setStrXSCode("PD-" + saleCodeBean.getSerialNo());
                reqObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
                // The entry is submitted only after the voucher code is in the payload.
                onRrqData();
                break;
            case 70325:
                Log.e("sssd", "请求盘点返回   " + result);
                EventBus.getDefault().post(reqInvBean);
                dismiss();
                break;
        }
    }

    @Override
    public void onSuccess(int typeCode, List dataList) {
    }

    @Override
    public void onError(int errCode, String message) {
        if (proDialog != null) {
            if (proDialog.isShowing()) {
                proDialog.dismiss();
            }
        }
        ToastUtils.showShort(mActivity, message);
        if (groupBean != null) {
            List invList = MySelfInfo.getInstance().getInventList();
            // Removes the last element only if it is this very entry (identity check), undoing
            // onRrqData's append so a retry does not add it twice. After a failed 70007 request
            // nothing was appended, so another entry stays in place.
            if (!invList.isEmpty() && invList.get(invList.size() - 1) == reqInvBean) {
                invList.remove(invList.size() - 1);
            }
        } else {
            // Restores the quantity the entry had when the dialog opened.
            reqInvBean.setVerifyQty(intputNum);
        }
    }
}

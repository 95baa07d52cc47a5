/*
 * Dialog that edits one stock transfer line and submits the whole transfer list. Given a
 * groupBean, it builds a new line copied from that inventory group. Given null, it edits the entry
 * at onPos in the list held by MySelfInfo and keeps that entry's target warehouse, location and
 * quantity for rollback. Confirm checks the quantity against stock, requests a voucher code
 * through service 70007 when none is stored, then posts the list through 70345. CQDHelper reports
 * back through onSuccess or onError. The target warehouse and location text are filled in through
 * onWareHouse and onWarePostion.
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
import com.telbefen.utils.StringUtils;
import com.telbefen.utils.TimeUtils;
import com.telbefen.utils.ToastUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.ChoiceActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.backBean.SaleCodeBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqTransBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.MySelfInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 调库
 */
public class TransferBillDialog extends Dialog implements View.OnClickListener, BaseCallback {
    private TextView teAllNum, teOutWare, teOutPos;
    private EditText editNum;
    private TextView teInWare, teInPos;
    private Button btnConfim, btnCancel;
    private Activity mActivity;

    /**
     * One Intent field reused for both choice screens. Each is started on the host activity with
     * request code 1.
     */
    private Intent intent;

    private CQDHelper helper;
    private ProDialog proDialog;
    /**
     * reqObj is built once in onData and reused. reqBean wraps it on the first submit and is kept
     * for later submits from the same dialog.
     */
    private JSONObject reqObj;
    private ReqBaseBean reqBean;
    private ReqBaseBean reqCodeBean;
    private JSONObject codeObj;
    private BaseBean codeBean;
    private SaleCodeBean saleCodeBean;

    /**
     * The upper bound for the entered quantity, taken from the line's dynamic quantity.
     */
    private int stockNum = 0;
    private InventoriesGroupBean groupBean;
    private ReqTransBean tranBean;

    /**
     * Snapshot of the edited entry, restored by onError.
     */
    private String outWare, outPos;
    private int outNum;

    /**
     * Index into the shared transfer list. It is read only when groupBean is null.
     */
    private int onPos;

    public TransferBillDialog(@NonNull Activity context, @StyleRes int themeResId, InventoriesGroupBean groupBean, int pos) {
        super(context, themeResId);
        this.groupBean = groupBean;
        this.onPos = pos;
        mActivity = context;
        setContentView(R.layout.dialog_transfer_bill);
        initView();
    }

    private void initView() {
        // The progress dialog is created first so that onRrqData and the callbacks can show and
        // dismiss it.
        onProDia();
        helper = new CQDHelper(mActivity, this);
        teAllNum = findViewById(R.id.dialog_transfer_num);
        teOutWare = findViewById(R.id.dialog_transfer_out_warehouse);
        teOutPos = findViewById(R.id.dialog_transfer_out_postion);
        editNum = findViewById(R.id.dialog_transfer_in_num);
        teInWare = findViewById(R.id.dialog_transfer_in_warehouse);
        teInPos = findViewById(R.id.dialog_transfer_in_postion);
        btnConfim = findViewById(R.id.dia_sale_top_btn_confim);
        btnCancel = findViewById(R.id.dia_sale_top_btn_cancel);
        if (groupBean == null) {
            // Edit mode requires onPos to be a valid index in the shared list, otherwise get
            // throws. tranBean is then the list element itself, not a copy.
            tranBean = MySelfInfo.getInstance().getTranList().get(onPos);
            stockNum = tranBean.getDynamicQty();
            teAllNum.setText("  库存数量：" + tranBean.getDynamicQty());
            teOutWare.setText("  调出仓库：" + tranBean.getOriRepository());
            teOutPos.setText("  调出库位：" + tranBean.getOriLocation());
            //编辑提交的时候
            editNum.setText("" + tranBean.getTransferQty());
            // Puts the cursor at the end of the prefilled quantity.
            editNum.setSelection(("" + tranBean.getTransferQty()).length());
            teInPos.setText(tranBean.getLocation());
            teInWare.setText(tranBean.getRepository());
            //保存原来的值
            outWare = tranBean.getRepository();
            outPos = tranBean.getLocation();
            outNum = tranBean.getTransferQty();
        } else {
            stockNum = groupBean.getDynamicQty();
            teAllNum.setText("  库存数量：" + groupBean.getDynamicQty());
            teOutWare.setText("  调出仓库：" + groupBean.getRepository());
            teOutPos.setText("  调出库位：" + groupBean.getLocation());
        }


        btnCancel.setOnClickListener(this);
        btnConfim.setOnClickListener(this);
        teInWare.setOnClickListener(this);
        teInPos.setOnClickListener(this);
        // Builds the request fields shared by both modes. It runs after the branch and reads the
        // same groupBean.
        onData();
    }

    /**
     * 生成公用数据
     */
    private void onData() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70345);
        // May be empty at this point. onSuccess replaces it once a code has been fetched.
        reqObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
        // OccurTime is fixed when the dialog is created, not when the user confirms.
        reqObj.put("OccurTime", TimeUtils.getNowString2());
        if (groupBean != null) {
            // The new line copies the group's fields. TransferQty, Repository and Location are
            // filled in only at submit.
            tranBean = new ReqTransBean();
            reqObj.put("Flag", 0);  //选择的时候就0，编辑的时候就1
            tranBean.setInventoryId(groupBean.getInventoryId());
            tranBean.setComponentCode(groupBean.getComponentCode());
            tranBean.setComponentName(groupBean.getComponentName());
            tranBean.setBrand(groupBean.getBrand());
            tranBean.setUnit(groupBean.getUnit());
            tranBean.setDynamicQty(groupBean.getDynamicQty());
            tranBean.setOrigin(groupBean.getOrigin());
            tranBean.setVehicleBrand(groupBean.getVehicleBrand());
            tranBean.setVehicleMode(groupBean.getVehicleMode());
            tranBean.setQuantity(groupBean.getQuantity());
            tranBean.setOriRepository(groupBean.getRepository());
            tranBean.setOriLocation(groupBean.getLocation());
            tranBean.setSupplier(groupBean.getSupplier());
            tranBean.setMemo(groupBean.getMemo());
        } else {
            reqObj.put("Flag", 1);
        }
    }

    public void onWareHouse(String strWare) {
        teInWare.setText(strWare);
    }

    public void onWarePostion(String strPos) {
        teInPos.setText(strPos);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_transfer_in_warehouse://调入仓库
                intent = new Intent(mActivity, ChoiceActivity.class);
                intent.putExtra("Code", 70707);
                intent.putExtra("title", "选择仓库");
                mActivity.startActivityForResult(intent, 1);
                break;
            case R.id.dialog_transfer_in_postion:
                // A location can only be chosen after a warehouse, because the warehouse name is
                // sent as stockName.
                if (!teInWare.getText().toString().equals("")) {
                    intent = new Intent(mActivity, ChoiceActivity.class);
                    intent.putExtra("Code", 70715);
                    intent.putExtra("stockName", teInWare.getText().toString());
                    intent.putExtra("title", "选择库位");
                    mActivity.startActivityForResult(intent, 1);
                } else {
                    ToastUtils.showShort(mActivity, "请先选择仓库");
                }
                break;
            case R.id.dia_sale_top_btn_confim:
                // Checks run in order: quantity and warehouse are non-empty, the quantity parses
                // above 0 (toInt falls back to -1), and it is at most stockNum. Location is not
                // required. For example, with stockNum 5, entering 8 resets the field to 5 and
                // shows a toast, and the user must confirm again.
                if (!editNum.getText().toString().equals("") && !teInWare.getText().toString().equals("")) {
                    if (StringUtils.toInt(editNum.getText().toString(), -1) > 0) {
                        if (StringUtils.toInt(editNum.getText().toString(), -1) <= stockNum) {
                            // With no stored voucher code, the code is fetched first and onSuccess
                            // continues the submit.
                            if (MySelfInfo.getInstance().getStrXSCode().equals("")) {
                                onReqCode();
                            } else {
                                onRrqData();
                            }

                        } else {
                            editNum.setText("" + stockNum);
                            ToastUtils.showShort(mActivity, "库存不足");
                        }
                    } else {
                        ToastUtils.showShort(mActivity, "请输入完整");
                    }

                } else {
                    ToastUtils.showShort(mActivity, "请输入完整");
                }

                break;
            case R.id.dia_sale_top_btn_cancel:
                this.dismiss();
                break;
        }
    }

    /**
     * 请求移库单号
     */
    private void onReqCode() {
        codeObj = new JSONObject();
        codeObj.put("Code", 70007);
        codeObj.put("SerialType", CQDValue.YK);        //流水类型
        // The body is a ReqBaseBean wrapping codeObj, serialized with fastjson.
        reqCodeBean = new ReqBaseBean<JSONObject>(codeObj);
        Log.e("sssd", "请求销售单据号  " + JSON.toJSON(reqCodeBean).toString());
        helper.onDoService(70007, JSON.toJSON(reqCodeBean).toString());
    }


    /**
     * 提交数据
     */
    private void onRrqData() {
        // Progress is shown only for the submit, not for the code request.
        if (proDialog != null && !proDialog.isShowing()) {
            proDialog.show();
        }
        // The confirm checks already ensured the text parses to a positive integer.
        tranBean.setTransferQty(Integer.parseInt(editNum.getText().toString()));
        tranBean.setRepository(teInWare.getText().toString());
        tranBean.setLocation(teInPos.getText().toString());
        // A new line is appended to the shared list before the request. An edit changes the list
        // element in place, because tranBean is that element.
        if (groupBean != null) {
            MySelfInfo.getInstance().getTranList().add(tranBean);
        }
        // Built only on the first submit. Any later submit sends the same request object again.
        if (reqBean == null) {
            reqObj.put("MobileTransferLists", MySelfInfo.getInstance().getTranList());
            reqBean = new ReqBaseBean<JSONObject>(reqObj);
        }
        Log.e("sssd", "请求移仓" + JSON.toJSON(reqBean).toString());
        helper.onDoService(70345, JSON.toJSON(reqBean).toString());
    }

    @Override
    public void onSuccess(int typeCode, Object response) {
        // Progress is dismissed for every result code.
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
        switch (typeCode) {
            case 70007: //移库单号
                // The response is a JSON string whose message is parsed again as SaleCodeBean. The
                // serial is stored with a "YK-" prefix in MySelfInfo, so later confirms skip the
                // code request. It is also written into reqObj, which onData filled before any
                // code existed.
                codeBean = JSON.parseObject((String) response, BaseBean.class);
                saleCodeBean = JSON.parseObject(codeBean.getMessage().toString(), SaleCodeBean.class);
                MySelfInfo.getInstance().setStrXSCode("YK-" + saleCodeBean.getSerialNo());
                reqObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
                Log.e("sssd", "请求移库号   " + response);
                onRrqData();
                break;
            case 70345: //提交返回
                Log.e("sssd", "请求移仓返回   " + response);
                // Posts the submitted line on the default EventBus, then closes.
                EventBus.getDefault().post(tranBean);
                this.dismiss();
                break;
        }
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String message) {
        if (proDialog != null && proDialog.isShowing()) {
            proDialog.dismiss();
        }
        ToastUtils.showShort(mActivity, message);
        if (groupBean != null) {
            // Removes the line only if the same instance is still last. So if the code request
            // fails, nothing has been appended and the list is left untouched.
            int last = MySelfInfo.getInstance().getTranList().size() - 1;
            if (last >= 0 && MySelfInfo.getInstance().getTranList().get(last) == tranBean) {
                MySelfInfo.getInstance().getTranList().remove(last);
            }
        } else {
            //编辑失败取原来的值
            tranBean.setRepository(outWare);
            tranBean.setLocation(outPos);
            tranBean.setTransferQty(outNum);
        }
    }


    /**
     * 设置提示框大小
     */
    private void onProDia() {
        // Sizes the progress dialog to 200 by 110 dp, converted to pixels.
        proDialog = new ProDialog(mActivity, R.style.floag_dialog);
        Window dialogWindow = proDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = JsonUtils.dip2px(mActivity, 200);
        lp.height = JsonUtils.dip2px(mActivity, 110);
        dialogWindow.setAttributes(lp);
    }
}

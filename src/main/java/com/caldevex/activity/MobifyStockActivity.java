/*
 * Shows an editable form for one inventory record and saves the changes through CQDHelper. The
 * record and a prepared query string arrive in the launching Intent. initData copies the record
 * into the fields and, when its quantity differs from its dynamic quantity and the user holds
 * right RightEditComponent202, locks quantity, warehouse, location and cost price. On confirm the
 * input is checked, a 70307 update body is built and the record is updated in place; the body is
 * sent at once when isReq is set, otherwise a 70303 stock query runs first and its reply decides
 * whether to send the update or reload the form. A successful update posts the edited record on
 * the EventBus and closes the screen.
 */
package com.caldevex.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.caldevex.CQDValue;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.ui.BackDialog;
import com.caldevex.utils.MySelfInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description ：修改库存
 */

public class MobifyStockActivity extends BaseActivity implements BaseCallback {

    /**
     * Set once the form has been reconciled with a changed stock record, either by locking in
     * initData or by reloading after a 70303 reply; when true, confirm sends the 70307 update
     * directly instead of querying stock first.
     */
    private boolean isReq = false;
    private BackDialog backDialog;
    private EditText editNum, editCostPrice, editSalePrice, editWhoPrice, editWarr, editRemarks;
    private TextView textWare, textPostion;
    private Button btnConfim, btnCancel;
    private CQDHelper helper;
    private ReqBaseBean reqBean;
    private BaseListBean listBean;
    private Intent intent;
    private ImageView imgStock, imgPos;
    /**
     * Record being edited; taken from the Intent extra, overwritten in place by onReqNewStock, and
     * replaced by the queried row when stock has changed.
     */
    private InventoriesGroupBean detaBean;
    /**
     * Body of the 70303 stock query, passed unchanged to helper.onDoService whenever isReq is
     * false.
     */
    private String reqString;
    private LinearLayout mLin1, mLin2, mLin3, mLin4;
    /**
     * Update body built on each confirm; it is sent either at once or later from the 70303 reply,
     * so it must still hold the confirmed values when that reply arrives.
     */
    private JSONObject reqNewStock;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mobify_stock;
    }

    @Override
    public void initViews() {
        // This activity is the callback, so replies arrive in the onSuccess and onError methods
        // below.
        helper = new CQDHelper(mActivity, this);
        intent = getIntent();
        detaBean = (InventoriesGroupBean) intent.getSerializableExtra("detaBean");
        reqString = intent.getStringExtra("reqString");
        mLin1 = (LinearLayout) findView(R.id.dialog_mobify_lin1);
        mLin2 = (LinearLayout) findView(R.id.dialog_mobify_lin2);
        mLin3 = (LinearLayout) findView(R.id.dialog_mobify_lin3);
        mLin4 = (LinearLayout) findView(R.id.dialog_mobify_lin4);
        editNum = (EditText) findView(R.id.dialog_mobify_stock_edit_num);
        editCostPrice = (EditText) findView(R.id.dialog_mobify_stock_edit_cost_price);
        editSalePrice = (EditText) findView(R.id.dialog_mobify_stock_edit_sale_price);
        editWhoPrice = (EditText) findView(R.id.dialog_mobify_stock_edit_who_price);
        editWarr = (EditText) findView(R.id.dialog_mobify_stock_edit_warranty);
        editRemarks = (EditText) findView(R.id.dialog_mobify_stock_edit_remarks);
        textWare = (TextView) findView(R.id.dialog_mobify_stock_text_ware);
        textPostion = (TextView) findView(R.id.dialog_mobify_stock_text_ware_postion);
        btnConfim = (Button) findView(R.id.dia_sale_top_btn_confim);
        btnCancel = (Button) findView(R.id.dia_sale_top_btn_cancel);
        imgStock = (ImageView) findView(R.id.dialog_mobify_stock_img_ware);
        imgPos = (ImageView) findView(R.id.dialog_mobify_stock_img_ware_postion);
    }

    @Override
    public void initListener() {
        textPostion.setOnClickListener(this);
        textWare.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfim.setOnClickListener(this);
        imgStock.setOnClickListener(this);
        imgPos.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (detaBean != null) {
            editNum.setText("" + detaBean.getQuantity());
            // Puts the cursor after the quantity text, e.g. after both digits of 12.
            editNum.setSelection(("" + detaBean.getQuantity()).length());
            textWare.setText("" + detaBean.getRepository());
            textPostion.setText("" + detaBean.getLocation());
            editCostPrice.setText(JsonUtils.getPrice(detaBean.getCostPrice()));
            editSalePrice.setText(JsonUtils.getPrice(detaBean.getSellPrice()));
            editWhoPrice.setText(JsonUtils.getPrice(detaBean.getWholesalePrice()));
            editWarr.setText("" + detaBean.getWarrantyPeriod());
            editRemarks.setText("" + detaBean.getMemo());
            // Quantity differs from dynamic quantity, e.g. 10 against 8, so the stock has moved
            // since the record was loaded. Fields lock only for users whose right list contains
            // RightEditComponent202; without that right they stay enabled, processClick still
            // blocks both pickers, and isReq stays false.
            if (detaBean.getQuantity() != detaBean.getDynamicQty()) {  // 库存动态变更
                if (JsonUtils.getContains(MySelfInfo.getInstance().getJurisdictionList(), CQDValue.RightEditComponent202)) {
                    editNum.setTextColor(getResources().getColor(R.color.textDefault2));
                    textWare.setTextColor(getResources().getColor(R.color.textDefault2));
                    textPostion.setTextColor(getResources().getColor(R.color.textDefault2));
                    editCostPrice.setTextColor(getResources().getColor(R.color.textDefault2));
                    imgPos.setVisibility(View.GONE);
                    imgStock.setVisibility(View.GONE);
                    // Clearing both focus flags keeps these fields from being edited by keyboard
                    // or touch; their text is still read and sent on confirm.
                    editNum.setFocusable(false);
                    editNum.setFocusableInTouchMode(false);
                    textWare.setFocusable(false);
                    textWare.setFocusableInTouchMode(false);
                    textPostion.setFocusable(false);
                    textPostion.setFocusableInTouchMode(false);
                    editCostPrice.setFocusable(false);
                    editCostPrice.setFocusableInTouchMode(false);
                    // A locked form goes straight to the 70307 update on confirm, skipping the
                    // stock query.
                    isReq = true;
                    mLin1.setBackgroundColor(getResources().getColor(R.color.colorGray));
                    mLin2.setBackgroundColor(getResources().getColor(R.color.colorGray));
                    mLin3.setBackgroundColor(getResources().getColor(R.color.colorGray));
                    mLin4.setBackgroundColor(getResources().getColor(R.color.colorGray));
                }
            }
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_mobify_stock_text_ware:
            case R.id.dialog_mobify_stock_img_ware:
                // Pickers open only while quantity equals dynamic quantity, matching the locking
                // in initData. Both pickers use request code 1, so onActivityResult tells them
                // apart by result code.
                if (detaBean.getQuantity() == detaBean.getDynamicQty()) {   //库存动态变更
                    intent = new Intent(mActivity, ChoiceActivity.class);
                    intent.putExtra("Code", 70707);
                    intent.putExtra("title", "选择仓库");
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.dialog_mobify_stock_text_ware_postion:
            case R.id.dialog_mobify_stock_img_ware_postion:
                if (detaBean.getQuantity() == detaBean.getDynamicQty()) {
                    // A location can be chosen only after a warehouse, whose name is passed to the
                    // picker as stockName.
                    if (!textWare.getText().toString().equals("")) {   //库存动态变更
                        intent = new Intent(mActivity, ChoiceActivity.class);
                        intent.putExtra("Code", 70715);
                        intent.putExtra("stockName", textWare.getText().toString());
                        intent.putExtra("title", "选择库位");
                        startActivityForResult(intent, 1);
                    }
                }
                break;
            case R.id.dia_sale_top_btn_confim:
                // Validation runs before onReqNewStock, which parses the quantity and price fields
                // as numbers.
                if (onReqLeath()) {
                    showProgressDialog();
                    onReqNewStock();
                    if (isReq) {
                        reqBean = new ReqBaseBean<JSONObject>(reqNewStock);
                        Log.e("sssd", "去修改库存" + "11111   " + JSON.toJSON(reqBean).toString());
                        helper.onDoService(70307, JSON.toJSON(reqBean).toString());
                    } else
                        helper.onDoService(70303, reqString);
                } else showToast("请输入完整");
                break;
            case R.id.dia_sale_top_btn_cancel:
                // Asks for confirmation; only the right button closes the screen, and unsaved
                // edits are dropped.
                backDialog = new BackDialog(mActivity, R.style.floag_dialog, 1, "确定退出吗？", "取消", "确定");
                backDialog.show();
                backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
                    @Override
                    public void onLeftClick() {
                        backDialog.dismiss();
                    }

                    @Override
                    public void onRithtClick() {
                        backDialog.dismiss();
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds the 70307 body from the record's fixed fields plus the form's edited values, then
     * writes the same edited values back into detaBean so the record posted after success shows
     * the edit. Quantity is sent as an integer and the three prices as floats, while warranty and
     * memo go as plain strings.
     */
    private void onReqNewStock() {
        reqNewStock = new JSONObject();
        reqNewStock.put("Code", 70307);
        reqNewStock.put("InventoryId", detaBean.getInventoryId());
        reqNewStock.put("ComponentCode", detaBean.getComponentCode());
        reqNewStock.put("Brand", detaBean.getBrand());
        reqNewStock.put("Unit", detaBean.getUnit());
        reqNewStock.put("Origin", detaBean.getOrigin());
        reqNewStock.put("VehicleBrand", detaBean.getVehicleBrand());
        reqNewStock.put("VehicleMode", detaBean.getVehicleMode());
        reqNewStock.put("UnionPrice", detaBean.getUnionPrice());
        reqNewStock.put("Quantity", Integer.parseInt(editNum.getText().toString().trim()));
        reqNewStock.put("Repository", textWare.getText().toString());
        reqNewStock.put("Location", textPostion.getText().toString());
        reqNewStock.put("CostPrice", Float.parseFloat(editCostPrice.getText().toString().trim()));
        reqNewStock.put("SellPrice", Float.parseFloat(editSalePrice.getText().toString().trim()));
        reqNewStock.put("WholesalePrice", Float.parseFloat(editWhoPrice.getText().toString().trim()));
        reqNewStock.put("WarrantyPeriod", editWarr.getText().toString());
        reqNewStock.put("Memo", editRemarks.getText().toString());

        detaBean.setQuantity(Integer.parseInt(editNum.getText().toString().trim()));
        detaBean.setRepository(textWare.getText().toString());
        detaBean.setLocation(textPostion.getText().toString());
        detaBean.setCostPrice(Float.parseFloat(editCostPrice.getText().toString().trim()));
        detaBean.setSellPrice(Float.parseFloat(editSalePrice.getText().toString().trim()));
        detaBean.setWholesalePrice(Float.parseFloat(editWhoPrice.getText().toString().trim()));
        // Warranty is optional: an empty field keeps the record's previous period, although the
        // body still carries the empty string.
        if (editWarr.getText().toString().trim().length() > 0)
            detaBean.setWarrantyPeriod(Integer.parseInt(editWarr.getText().toString().trim()));
        detaBean.setMemo(editRemarks.getText().toString());
    }

    /**
     * True when quantity is a positive number, sale, cost and wholesale prices are non-blank, and
     * a warehouse is set; location, warranty and memo may be empty.
     */
    private boolean onReqLeath() { // 检测是否输入完整
        boolean resultFlag;
        // The length check runs before parseInt through short-circuit evaluation, so an empty
        // quantity returns false without parsing; "0" passes the length check but fails the
        // greater-than-zero test.
        resultFlag = editNum.getText().toString().trim().length() > 0 && Integer.parseInt(editNum.getText().toString().trim()) > 0 && editSalePrice.getText().toString().trim().length() > 0
                && editCostPrice.getText().toString().trim().length() > 0 && editWhoPrice.getText().toString().trim().length() > 0 && textWare.getText().toString().length() > 0;
        return resultFlag;
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onSuccess(int typeCode, Object response) {
        // The progress dialog is closed on every reply and reopened below only when a second
        // request follows.
        dismissProgressDialog();
        switch (typeCode) {
            case 70303:  // 查询配件库存
                listBean = JSON.parseObject((String) response, BaseListBean.class);
                // A null or empty result list ends here: nothing is sent and the form is left as
                // it was.
                if (listBean.getMessage().getMobileInventoriesGroup() != null) {
                    if (!listBean.getMessage().getMobileInventoriesGroup().isEmpty()) {
                        InventoriesGroupBean queried = listBean.getMessage().getMobileInventoriesGroup().get(0);
                        // The first queried row decides: unchanged stock lets the already built
                        // update body go out, while changed stock reloads the form from the fresh
                        // row.
                        if (queried.getQuantity() == queried.getDynamicQty()) {
                            // reqNewStock here is the body built in onReqNewStock when confirm was
                            // pressed. The freshly queried bean only decides whether that body
                            // is sent.
                            reqBean = new ReqBaseBean<JSONObject>(reqNewStock);
                            showProgressDialog();
                            Log.e("sssd", "去修改库存   " + JSON.toJSON(reqBean).toString());
                            helper.onDoService(70307, JSON.toJSON(reqBean).toString());
                        } else {
                            // The form is refilled from the fresh row, dropping the values just
                            // typed; isReq is then set so the next confirm updates directly even
                            // when initData did not lock the fields.
                            detaBean = queried;
                            initData();
                            isReq = true;
                            showToast("库存已变更，请重新修改");
                        }
                    }
                }
                break;
            case 70307:
                showToast("修改成功");
                // Subscribers receive the edited record, which onReqNewStock already filled with
                // the form values.
                EventBus.getDefault().post(detaBean);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errCode, String message) {
        // A failed request closes the progress dialog and shows the server message; the form stays
        // open for another try.
        dismissProgressDialog();
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, 70707 for a warehouse and 70715 for a location, since both
        // pickers were started with request code 1.
        switch (resultCode) {
            case 70707:
                String wareName = data.getStringExtra("resultName");
                // Changing the warehouse clears the location, because locations are chosen per
                // warehouse through stockName; picking the same warehouse keeps it.
                if (!textWare.getText().toString().equals(wareName)) {
                    textPostion.setText("");
                }
                textWare.setText(wareName);
                break;
            case 70715:
                textPostion.setText(data.getStringExtra("resultName"));
                break;
            default:
                break;
        }

    }
}

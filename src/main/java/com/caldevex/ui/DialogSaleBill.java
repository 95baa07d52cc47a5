/*
 * Shows a dialog for adding one inventory item to a sale voucher, and runs each network step
 * through a CQDHelper whose replies come back to onSuccess or onError, switched on the request
 * code. Opening the dialog requests recent sale figures (70285) to fill a four-row list. On
 * confirm it checks the input, takes a voucher code from the MySelfInfo singleton or requests one
 * (70007), checks the prices against cost, queries current stock (70303) and then sends the
 * voucher request (70205). The voucher code and the list of added goods live in MySelfInfo, and
 * goodsBean carries the item through every step. When stock runs short, the missing quantity kept
 * in dictInt leads to a prompt that hands off to DialogUtils.onDictDialog.
 */
package com.caldevex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.StringUtils;
import com.telbefen.utils.TimeUtils;
import com.telbefen.utils.ToastUtils;
import com.caldevex.CQDValue;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.TwoTextBean;
import com.caldevex.bean.backBean.BaseListBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.backBean.LatelySaleBean;
import com.caldevex.bean.backBean.SaleCodeBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqNewSaleGoodsBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.DialogUtils;
import com.caldevex.utils.MySelfInfo;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own BaseCallback, so every helper reply for this dialog returns to the methods
 * below.
 */
public class DialogSaleBill extends Dialog implements BaseCallback {

    /**
     * Created in onProDia but not shown there. It is shown when the voucher code or sale request
     * is sent, and both onSuccess and onError dismiss it first.
     */
    private ProDialog progressDialog;
    private BackDialog backDialog;
    private ListView listView;
    private Button btnCon, btnCancel;
    private TextView headText;
    private View headView;
    private EditText editNum, editPrice, editBillPrice, editRemarks;
    private Activity mContext;
    /**
     * Label/value rows for the list, in a fixed order of last price, last time, highest and
     * lowest. onData fills them with placeholders and the 70285 reply replaces them.
     */
    private List<TwoTextBean> valueList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * A new list filled once in the constructor from the shared goods list; onSaleData appends to
     * it and sends it.
     */
    private List<ReqNewSaleGoodsBean> reqList=new ArrayList<>();
    /**
     * reqNewObj comes from the caller. The voucher code and the detail list are written into it
     * before it is wrapped for request 70205.
     */
    private JSONObject codeObj, reqObj, partObj, reqNewObj;
    private ReqBaseBean reqCodeBean, reqBean, reqPartBean, reqNewBean;
    private BaseListBean listBean;
    private CQDHelper helper;
    private LatelySaleBean latelySaleBean;
    private InventoriesGroupBean groupBean;

    /**
     * payType and fetchType are accepted but not stored. The content view is set before initView
     * because initView looks up views by id.
     */
    public DialogSaleBill(@NonNull Activity context, @StyleRes int themeResId, InventoriesGroupBean groupBean, String payType,
                          String fetchType, JSONObject reqNewObj) {
        super(context, themeResId);
        this.mContext=context;
        this.groupBean=groupBean;
        this.reqNewObj=reqNewObj;
        setContentView(R.layout.dialog_sale_bill_layout);
        reqList.addAll(MySelfInfo.getInstance().getReqList());
        initView();
        Log.e("sssd", "这是我的测试---------" + reqList.size() + "----------" + MySelfInfo.getInstance().getReqList().size());
    }

    /**
     * 请求配件还有多少库存请求
     */
    private void reqPart() {
        // Asks for stock of this one item only: page 0 with one result per page, so onSuccess
        // reads just the first entry of the reply.
        partObj = new JSONObject();
        partObj.put("Code", 70303);
        partObj.put("Flag", 1);
        partObj.put("ComponentCode", groupBean.getComponentCode());
        partObj.put("Page", 0);
        partObj.put("InventoryId", groupBean.getInventoryId());
        partObj.put("CountPerPage", 1);
        partObj.put("ComponentId", groupBean.getComponentId());
        partObj.put("FilterZero", 0);
        partObj.put("ComponentName", groupBean.getComponentName());
        partObj.put("VehicleMode", groupBean.getVehicleMode());
        partObj.put("Origin", groupBean.getOrigin());
        partObj.put("VehicleBrand", groupBean.getVehicleBrand());
        partObj.put("Repository", groupBean.getRepository());
        reqPartBean = new ReqBaseBean(partObj);
        Log.e("sssd", "请求配件还有多少库存请求   " + JSON.toJSON(reqPartBean).toString());
        helper.onDoService(70303, JSON.toJSON(reqPartBean).toString());
    }

    /**
     * Builds request 70285 from the item's identifying fields and sends it, then looks up the
     * views, adds the header, seeds the data and wires both buttons.
     */
    private void initView() {
        reqObj = new JSONObject();
        reqObj.put("Code", 70285);
        reqObj.put("ComponentCode",groupBean.getComponentCode());
        reqObj.put("InventoryId", groupBean.getInventoryId());
        reqObj.put("Origin", groupBean.getOrigin());
        reqObj.put("Brand", groupBean.getBrand());
        reqObj.put("ComponentName", groupBean.getComponentName());
        reqObj.put("Unit", groupBean.getUnit());
        reqObj.put("VehicleBrand", groupBean.getVehicleBrand());
        reqObj.put("VehicleMode", groupBean.getVehicleMode());
        reqBean = new ReqBaseBean(reqObj);
        // Only creates the progress dialog; no progress is shown for this first request.
        onProDia();
        // The helper gets this dialog as its callback and must exist before the first onDoService
        // call on the next line.
        helper = new CQDHelper(mContext, this);
        helper.onDoService(70285, JSON.toJSON(reqBean).toString());
        listView = (ListView) findViewById(R.id.dia_sale_bill_listview);
        btnCon = (Button) findViewById(R.id.dia_sale_bill_btn_confirm);
        btnCancel = (Button) findViewById(R.id.dia_sale_bill_btn_cancel);
        headText = (TextView) findViewById(R.id.dia_sale_bill_text_headview);
        editNum = (EditText) findViewById(R.id.dia_sale_bill_num_edittext);
        editPrice = (EditText) findViewById(R.id.dia_sale_bill_unit_price_edittext);
        editBillPrice = (EditText) findViewById(R.id.dia_sale_bill_price_edittext);
        editRemarks = (EditText) findViewById(R.id.dia_sale_bill_remarks_edittext);
        headText.setText("本次销售");
        headView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sale_bill_headview, null);
        listView.addHeaderView(headView);
        // Runs before the confirm listener can fire, so goodsBean is never null when the voucher
        // code is written into it.
        onData();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogSaleBill.this.dismiss();
            }
        });
        btnCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three fields must be filled and the quantity must be a positive integer
                // before any request is made. A non-numeric quantity counts as missing input here.
                if (editNum.getText().toString().trim().length() > 0 && StringUtils.toInt(editNum.getText().toString().trim(), -1) > 0
                        && editPrice.getText().toString().trim().length() > 0
                        && editBillPrice.getText().toString().trim().length() > 0) {
                    // An empty stored code means no voucher code exists yet, so one is requested
                    // and the flow resumes in the 70007 branch of onSuccess. Otherwise the stored
                    // code is used at once.
                    if (MySelfInfo.getInstance().getStrXSCode().equals("")) {
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                        codeObj = new JSONObject();
                        codeObj.put("Code", 70007);
                        codeObj.put("SerialType", CQDValue.XS);
                        reqCodeBean = new ReqBaseBean(codeObj);
                        Log.e("sssd", "请求销售单据号  " + JSON.toJSON(reqCodeBean).toString());
                        helper.onDoService(70007, JSON.toJSON(reqCodeBean).toString());
                    } else {
                        //单据已存在
                        reqNewObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
                        // Both the request body and the item get the same code, as in the 70007
                        // branch of onSuccess.
                        goodsBean.setVoucherCode(MySelfInfo.getInstance().getStrXSCode());
                        onEventBus();
                    }
                } else {
                    ToastUtils.showShort(mContext, "请输入完整");
                }
            }
        });
    }

    private ReqNewSaleGoodsBean goodsBean;

    /**
     * Seeds goodsBean from the inventory group. onSaleData later overwrites the quantity, both
     * prices and the memo with the entered values.
     */
    private void onData() {
        goodsBean = new ReqNewSaleGoodsBean();
        goodsBean.setIsUrgent("False");
        goodsBean.setInventoryId(groupBean.getInventoryId());
        goodsBean.setVoucherCode(MySelfInfo.getInstance().getStrXSCode());
        goodsBean.setComponentCode(groupBean.getComponentCode());
        goodsBean.setComponentName(groupBean.getComponentName());
        goodsBean.setComponentId(groupBean.getComponentId());
        goodsBean.setBrand(groupBean.getBrand());
        goodsBean.setUnit(groupBean.getUnit());
        goodsBean.setOrigin(groupBean.getOrigin());
        goodsBean.setVehicleBrand(groupBean.getVehicleBrand());
        goodsBean.setVehicleMode(groupBean.getVehicleMode());
        goodsBean.setQuantity(groupBean.getQuantity());
        goodsBean.setCostPrice(groupBean.getCostPrice());
        goodsBean.setSellPrice(groupBean.getSellPrice());
        goodsBean.setPrintPrice(groupBean.getPrintPrice());
        goodsBean.setRepository(groupBean.getRepository());
        goodsBean.setLocation(groupBean.getLocation());
        goodsBean.setMemo(groupBean.getMemo());
        goodsBean.setUnionPrice(groupBean.getUnionPrice());
        // Placeholders shown until the 70285 reply arrives. The reply replaces all four rows with
        // the same labels in the same order.
        valueList.add(new TwoTextBean("上次销售单价", "0.00"));
        valueList.add(new TwoTextBean("上次销售时间", ""));
        valueList.add(new TwoTextBean("历史最高价", "0.00"));
        valueList.add(new TwoTextBean("历史最低价", "0.00"));
        onAdapter();
    }

    private SaleCodeBean saleCodeBean;
    private BaseBean codeBean;

    /**
     * Sizes the progress window to 200 by 110 dp, converted to pixels by JsonUtils.dip2px.
     */
    private void onProDia() {
        progressDialog = new ProDialog(mContext, R.style.floag_dialog);
        Window dialogWindow = progressDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = JsonUtils.dip2px(mContext, 200);
        lp.height = JsonUtils.dip2px(mContext, 110);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onSuccess(int typeCode, Object response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        switch (typeCode) {
            // The item joins the shared goods list and is posted on the EventBus default bus. If
            // stock covered only part of the entered quantity (dictInt above zero), the prompt for
            // the remainder opens instead of the dialog simply closing.
            case 70205://创建销售单
                MySelfInfo.getInstance().getReqList().add(goodsBean);
                EventBus.getDefault().post(goodsBean);
                if (dictInt == 0) {
                    DialogSaleBill.this.dismiss();
                } else {
                    onDictDia();
                }
                break;
            case 70285:
                String strLatelyInfo = (String) response;
                BaseBean baseBean = JSON.parseObject(strLatelyInfo, BaseBean.class);
                // The envelope's message field is parsed a second time as LatelySaleBean. If that
                // yields null, the placeholder rows stay.
                latelySaleBean = JSON.parseObject(baseBean.getMessage().toString(), LatelySaleBean.class);
                if (latelySaleBean != null) {
                    valueList.clear();
                    valueList.add(new TwoTextBean("上次销售单价", JsonUtils.getPrice(latelySaleBean.getSellPrice())));
                    valueList.add(new TwoTextBean("上次销售时间", TimeUtils.onStringToDate(latelySaleBean.getOccurTime())));
                    valueList.add(new TwoTextBean("历史最高价", JsonUtils.getPrice(latelySaleBean.getMaxSellPrice())));
                    valueList.add(new TwoTextBean("历史最低价", JsonUtils.getPrice(latelySaleBean.getMinSellPrice())));
                    onAdapter();
                }
                break;
            case 70007://请求销售单据号
                String strSaleCode = (String) response;
                codeBean = JSON.parseObject(strSaleCode, BaseBean.class);
                saleCodeBean = JSON.parseObject(codeBean.getMessage().toString(), SaleCodeBean.class);
                // The serial is stored with an XS- prefix in the singleton, so later confirms read
                // it and skip request 70007.
                MySelfInfo.getInstance().setStrXSCode("XS-" + saleCodeBean.getSerialNo());
                reqNewObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
                goodsBean.setVoucherCode(MySelfInfo.getInstance().getStrXSCode());
                onEventBus();
                break;
            case 70303://配件库存
                String str = (String) response;
                listBean = JSON.parseObject(str, BaseListBean.class);
                // Only the first stock entry is checked. A null or empty list ends the flow here:
                // no sale request is sent and no message is shown.
                if (listBean.getMessage().getMobileInventoriesGroup() != null && !listBean.getMessage().getMobileInventoriesGroup().isEmpty()) {
                    if (listBean.getMessage().getMobileInventoriesGroup().get(0).getDynamicQty() > 0) {
                        groupBean.setDynamicQty(listBean.getMessage().getMobileInventoriesGroup().get(0).getDynamicQty());
                        onSaleData();
                    } else {
                        // With no stock at all, the whole entered quantity becomes dictInt, so
                        // entering 4 leads to a prompt for 4 items and no sale request is sent.
                        dictInt = Integer.parseInt(editNum.getText().toString().trim());
                        onDictDia();
                    }
                }
                break;
        }
    }

    /**
     * Quantity that stock could not cover, where zero means the full entered amount was sold. It
     * is set in onSaleData or the 70303 branch and read once 70205 succeeds.
     */
    private int dictInt = 0;

    /**
     * Asks whether to open a separate order for dictInt items, and either button closes this
     * dialog. The right button passes dictInt, both prices parsed from the fields, the group and
     * reqNewObj on to DialogUtils.onDictDialog, with the fixed arguments 10086 and 0.
     */
    private void onDictDia() {
        backDialog = new BackDialog(mContext, R.style.floag_dialog, 1, dictInt + "个商品,需要开急件单  ",
                "取消", "确定");
        backDialog.show();
        backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
            @Override
            public void onLeftClick() {
                DialogSaleBill.this.dismiss();
                backDialog.dismiss();
            }

            @Override
            public void onRithtClick() {
                DialogSaleBill.this.dismiss();
                DialogUtils.onDictDialog(mContext, dictInt, Float.parseFloat(editPrice.getText().toString()),
                        Float.parseFloat(editBillPrice.getText().toString()), groupBean, reqNewObj, 10086, 0);
                backDialog.dismiss();
            }
        });
    }

    /**
     * Posts no event itself. It compares the entered sale and bill prices with the group's cost
     * price and, when both are at or above cost, goes straight to the stock query.
     */
    private void onEventBus() {
        // Either price below cost takes this branch: with cost 10.00, a bill price of 12 and a
        // sale price of 9.5 land here because 9.5 < 10.
        if (Float.parseFloat(editBillPrice.getText().toString().trim()) < groupBean.getCostPrice() ||
                Float.parseFloat(editPrice.getText().toString().trim()) < groupBean.getCostPrice()) {
            // Only a user whose rights string equals "999" can go on below cost after confirming.
            // Anyone else gets a toast and the flow stops.
            if (MySelfInfo.getInstance().getMyRights().equals("999")) {
                backDialog = new BackDialog(mContext, R.style.floag_dialog, 1, "销售/开单单价低于成本价，是否继续",
                        "取消", "确定");
                backDialog.show();
                backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
                    @Override
                    public void onLeftClick() {
                        backDialog.dismiss();
                    }

                    @Override
                    public void onRithtClick() {
                        // Continuing past the warning leads to the same stock query as the at-cost
                        // path.
                        reqPart();
                        backDialog.dismiss();
                    }
                });
            } else {
                ToastUtils.showShort(mContext, "销售/开单单价低于成本价");
            }
        } else {
            reqPart();
        }
    }

    /**
     * Copies the entered values into goodsBean, splits the quantity against available stock, then
     * sends the voucher request 70205, whose reply is handled in onSuccess.
     */
    private void onSaleData() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        goodsBean.setPrintPrice(Float.parseFloat(editBillPrice.getText().toString().trim()));
        goodsBean.setSellPrice(Float.parseFloat(editPrice.getText().toString().trim()));
        // Quantity is capped at the stock figure from the 70303 reply. For example, 5 entered with
        // 3 in stock sends 3 and leaves dictInt at 2 for the prompt that follows.
        if (Integer.parseInt(editNum.getText().toString().trim()) <= groupBean.getDynamicQty()) {
            goodsBean.setQuantity(Integer.parseInt(editNum.getText().toString().trim()));
        } else {
            dictInt = Integer.parseInt(editNum.getText().toString().trim()) - groupBean.getDynamicQty();
            goodsBean.setQuantity(groupBean.getDynamicQty());
        }
        goodsBean.setMemo(editRemarks.getText().toString());
        // 98567 means no entry with zero quantity was found
        int reqListPos = 98567;
        // The loop scans the whole list without stopping, so the last entry with zero quantity is
        // the one picked.
        for (int i = 0; i < reqList.size(); i++) {
            if (reqList.get(i).getQuantity() == 0) {
                reqListPos = i;
            }
        }
        if (reqListPos <= reqList.size()) {
            reqList.remove(reqListPos);
        }
        // The detail list and request wrapper are built only once. A later call sends the same
        // bean again, with goodsBean already in reqList and its fields updated in place.
        if (reqNewBean == null) {
            reqList.add(goodsBean);
            reqNewObj.put("MobileDeliveryVoucherDetails", reqList);
            reqNewBean = new ReqBaseBean(reqNewObj);
        }
        Log.e("sssd", "创建销售单请求" + JSON.toJSON(reqNewBean).toString());
        helper.onDoService(70205, JSON.toJSON(reqNewBean).toString());
    }

    /**
     * Builds a new adapter over valueList on each call, binding each pair's key to the left text
     * and its value to the right.
     */
    private void onAdapter() {
        adapter = new CommonAdapter<TwoTextBean>(mContext, R.layout.item_dialog_sale_bill, valueList) {

            @Override
            protected void convert(ViewHolder viewHolder, TwoTextBean item, int position) {
                viewHolder.setText(R.id.item_dialog_sale_bill_left_text, item.getStrKey());
                viewHolder.setText(R.id.item_dialog_sale_bill_right_text, item.getStrValue());
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String message) {
        // Any failed request stops the flow here. The progress dialog is closed so the dialog
        // stays usable for another confirm.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The toast shows the server message with the size of the shared goods list appended.
        ToastUtils.showShort(mContext, message+ MySelfInfo.getInstance().getReqList().size());
    }

    private void onDispatch(){
    }
}

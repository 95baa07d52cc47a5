/*
 * Lets the user edit one goods line of a sale bill and then submit the sale. Building the dialog
 * fetches the item's last-sale figures and shows them in a list. Confirm takes a sale voucher
 * code, requesting one first if the shared MySelfInfo singleton holds none. It then checks the
 * prices against cost, queries live stock, updates the matching entries and sends the create
 * request. Every server reply arrives in onSuccess(int, Object), which picks the next step by
 * request code. A stock shortfall opens a follow-up dialog, and onError writes the saved original
 * values back into the shared list at ckPos.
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

/**
 * Acts as the BaseCallback for its own CQDHelper, so all requests it sends report back to this
 * dialog.
 */
public class DialogEditSaleBill extends Dialog implements BaseCallback {
    private Activity mContext;
    private View headView;
    private ListView listView;
    private TextView headText;
    private CommonAdapter adapter;
    /**
     * Label/value rows shown under the list header; they start as placeholders and are replaced
     * when the last-sale reply arrives.
     */
    private List<TwoTextBean> valueList = new ArrayList<>();
    private Button btnCancel, btnCon;
    private CQDHelper helper;
    private JSONObject reqObj, codeObj, partObj;
    private ReqBaseBean reqBean, reqNewBean, reqCodeBean, reqPartBean;
    private LatelySaleBean latelySaleBean;
    private ProDialog progressDialog;
    private BaseListBean listBean;
    private ReqNewSaleGoodsBean goodsBean;
    /**
     * dictNum holds the dynamic stock from the stock reply; intNum keeps the original quantity so
     * onError can restore it.
     */
    private int dictNum = 0, intNum;
    /**
     * Original print and sell prices, kept for the restore in onError.
     */
    private float fprintPrice, fSellPrice;
    private EditText editNum, editPrice, editBillPrice, editRemarks;
    private BaseBean codeBean;
    private SaleCodeBean saleCodeBean;
    private String payType, fetchType, strRemarks;
    private BackDialog backDialog;
    private JSONObject reqNewObj;
    /**
     * Working list filled from the shared request list in initView; entries are matched to
     * goodsBean by inventory id.
     */
    private List<ReqNewSaleGoodsBean> reqList = new ArrayList<>();
    /**
     * ckPos is the index of the edited line in the shared list; dictInt is the quantity that stock
     * cannot cover.
     */
    private int ckPos, dictInt;

    public DialogEditSaleBill(@NonNull Activity context, @StyleRes int themeResId, ReqNewSaleGoodsBean goodsBean,
                              String payType, String fetchType, JSONObject reqNewObj, int ckPos) {
        super(context, themeResId);
        this.mContext = context;
        this.goodsBean = goodsBean;
        this.payType = payType;
        this.fetchType = fetchType;
        this.reqNewObj = reqNewObj;
        this.ckPos = ckPos;
        // The layout must be set before initView, because initView looks up every view with
        // findViewById.
        setContentView(R.layout.dialog_sale_bill_layout);
        initView();
    }

    private void initView() {

        // addAll copies the element references, not the beans, so later edits to entries here also
        // change the shared list's entries.
        reqList.addAll(MySelfInfo.getInstance().getReqList());
        reqObj = new JSONObject();
        reqObj.put("Code", 70285);
        reqObj.put("ComponentCode", goodsBean.getComponentCode());
        reqObj.put("InventoryId", goodsBean.getInventoryId());
        reqObj.put("Origin", goodsBean.getOrigin());
        reqObj.put("Brand", goodsBean.getBrand());
        reqObj.put("ComponentName", goodsBean.getComponentName());
        reqObj.put("Unit", goodsBean.getUnit());
        reqObj.put("VehicleBrand", goodsBean.getVehicleBrand());
        reqObj.put("VehicleMode", goodsBean.getVehicleMode());
        reqBean = new ReqBaseBean<>(reqObj);
        // The progress dialog is shown before the request and is dismissed at the top of onSuccess
        // or in onError.
        onProDia();
        helper = new CQDHelper(mContext, this);
        helper.onDoService(70285, JSON.toJSON(reqBean).toString());

        listView = findViewById(R.id.dia_sale_bill_listview);
        btnCon = findViewById(R.id.dia_sale_bill_btn_confirm);
        btnCancel = findViewById(R.id.dia_sale_bill_btn_cancel);
        headText = findViewById(R.id.dia_sale_bill_text_headview);
        editNum = findViewById(R.id.dia_sale_bill_num_edittext);
        editPrice = findViewById(R.id.dia_sale_bill_unit_price_edittext);
        editBillPrice = findViewById(R.id.dia_sale_bill_price_edittext);
        editRemarks = findViewById(R.id.dia_sale_bill_remarks_edittext);

        // These placeholder values stay visible until a non-null last-sale reply replaces the
        // rows.
        valueList.add(new TwoTextBean("上次销售单价", "0.00"));
        valueList.add(new TwoTextBean("上次销售时间", ""));
        valueList.add(new TwoTextBean("历史最高价", "0.00"));
        valueList.add(new TwoTextBean("历史最低价", "0.00"));
        headText.setText("本次销售");

        editNum.setText(goodsBean.getQuantity() + "");
        editPrice.setText("" + goodsBean.getSellPrice());
        editBillPrice.setText(goodsBean.getPrintPrice() + "");
        editRemarks.setText(goodsBean.getMemo() + "");
        // These snapshots of the incoming values are what onError writes back if any request
        // fails.
        intNum = goodsBean.getQuantity();
        fprintPrice = goodsBean.getPrintPrice();
        fSellPrice = goodsBean.getSellPrice();
        strRemarks = goodsBean.getMemo();

        headView = LayoutInflater.from(mContext).inflate(R.layout.dialog_sale_bill_headview, null);
        // The header is added before onAdapter makes the first setAdapter call, which older
        // ListView versions require.
        listView.addHeaderView(headView);
        onAdapter();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a non-empty quantity greater than zero and non-empty unit and bill prices
                // before anything is sent. A non-numeric quantity counts as missing input.
                if (editNum.getText().toString().trim().length() > 0 && StringUtils.toInt(editNum.getText().toString().trim(), -1) > 0 && editPrice.getText().toString().trim().length() > 0 && editBillPrice.getText().toString().trim().length() > 0) {
                    // An empty shared voucher code means no sale voucher exists yet. Request 70007
                    // fetches one, and its reply continues into onEventBus just like the else
                    // branch does.
                    if (MySelfInfo.getInstance().getStrXSCode().equals("")) {
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                        codeObj = new JSONObject();
                        codeObj.put("Code", 70007);
                        codeObj.put("SerialType", CQDValue.XS);
                        reqCodeBean = new ReqBaseBean<>(codeObj);
                        Log.e("sssd", "请求销售单据号  " + JSON.toJSON(reqCodeBean).toString());
                        helper.onDoService(70007, JSON.toJSON(reqCodeBean).toString());
                    } else { //第二次销售开单
                        // The existing code is reused, so every line submitted in the same session
                        // goes under one voucher.
                        reqNewObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
                        goodsBean.setVoucherCode(MySelfInfo.getInstance().getStrXSCode());
                        onEventBus();
                    }

                } else {
                    ToastUtils.showShort(mContext, "请输入完整");
                }
            }
        });
    }

    /**
     * Asks for the current stock of this part, limited to one row (page 0, one per page); the
     * reply is handled under code 70303.
     */
    private void reqPart() {
        partObj = new JSONObject();
        partObj.put("Code", 70303);
        partObj.put("Flag", 1);
        partObj.put("ComponentCode", goodsBean.getComponentCode());
        partObj.put("Page", 0);
        partObj.put("InventoryId", goodsBean.getInventoryId());
        partObj.put("CountPerPage", 1);
        partObj.put("ComponentId", goodsBean.getComponentId());
        partObj.put("FilterZero", 0);
        partObj.put("ComponentName", goodsBean.getComponentName());
        partObj.put("VehicleMode", goodsBean.getVehicleMode());
        partObj.put("Origin", goodsBean.getOrigin());
        partObj.put("VehicleBrand", goodsBean.getVehicleBrand());
        partObj.put("Repository", goodsBean.getRepository());
        reqPartBean = new ReqBaseBean<>(partObj);
        Log.e("sssd", "请求配件还有多少库存请求   " + JSON.toJSON(reqPartBean).toString());
        helper.onDoService(70303, JSON.toJSON(reqPartBean).toString());
    }

    //加载等待对话框
    private void onProDia() {
        // The progress dialog is sized in dp and converted to pixels, giving 200 by 110 dp on any
        // screen density.
        progressDialog = new ProDialog(mContext, R.style.floag_dialog);
        Window dialogWindow = progressDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = JsonUtils.dip2px(mContext, 200);
        lp.height = JsonUtils.dip2px(mContext, 110);
        dialogWindow.setAttributes(lp);
        progressDialog.show();
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    /**
     * Dismisses the progress dialog first, then dispatches on the request code that produced the
     * reply.
     */
    @Override
    public void onSuccess(int typeCode, Object result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        switch (typeCode) {
            case 70285://上次销售数据
                Log.e("sssd", "上次销售  " + result);
                BaseBean baseBean = JSON.parseObject((String) result, BaseBean.class);
                // The reply's message payload is itself JSON and is parsed a second time into the
                // last-sale bean.
                latelySaleBean = JSON.parseObject(baseBean.getMessage().toString(), LatelySaleBean.class);
                if (latelySaleBean != null) {
                    valueList.clear();
                    valueList.add(new TwoTextBean("上次销售单价", JsonUtils.getPrice(latelySaleBean.getSellPrice())));
                    valueList.add(new TwoTextBean("上次销售时间", TimeUtils.onStringToDate(latelySaleBean.getOccurTime())));
                    valueList.add(new TwoTextBean("历史最高价", JsonUtils.getPrice(latelySaleBean.getMaxSellPrice())));
                    valueList.add(new TwoTextBean("历史最低价", JsonUtils.getPrice(latelySaleBean.getMinSellPrice())));
                    // Rebuilds the adapter so the list shows the four refreshed rows.
                    onAdapter();
                }
                break;
            case 70303: //请求配件还有多少库存
                Log.e("sssd", "请求配件的动态库存返回  " + result);
                listBean = JSON.parseObject((String) result, BaseListBean.class);
                // Nothing happens when the reply has no inventory rows; only the first row's
                // dynamic quantity is looked at.
                if (listBean.getMessage().getMobileInventoriesGroup() != null && !listBean.getMessage().getMobileInventoriesGroup().isEmpty()) {
                    if (listBean.getMessage().getMobileInventoriesGroup().get(0).getDynamicQty() > 0) {
                        dictNum = listBean.getMessage().getMobileInventoriesGroup().get(0).getDynamicQty();
                        onBill();
                    } else {
                        // With no stock left, the shortfall is the entered quantity minus the
                        // quantity already at ckPos; for example, 5 entered and 2 held gives 3.
                        dictInt = Integer.parseInt(editNum.getText().toString().trim()) - reqList.get(ckPos).getQuantity();
                        onDictDia();
                    }
                }
                break;
            case 70205:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // From here reqList refers to the shared list itself, so the updates below write
                // straight into the shared entries.
                reqList.clear();
                reqList = MySelfInfo.getInstance().getReqList();
                for (int i = 0; i < MySelfInfo.getInstance().getReqList().size(); i++) {
                    if (goodsBean.getInventoryId() == reqList.get(i).getInventoryId()) { //如果在集合中有这笔订单
                        reqList.get(i).setPrintPrice(Float.parseFloat(editBillPrice.getText().toString().trim()));
                        reqList.get(i).setSellPrice(Float.parseFloat(editPrice.getText().toString().trim()));
                        // The stored quantity excludes the shortfall; for example, 8 entered with
                        // dictInt 3 stores 5.
                        reqList.get(i).setQuantity(Integer.parseInt(editNum.getText().toString().trim().toString()) - dictInt);
                        reqList.get(i).setMemo(editRemarks.getText().toString());
                    }
                }
                Log.e("sssd", "创建新的请求返回  " + result);
                // A zero shortfall means the whole quantity was covered, so the dialog closes;
                // otherwise the user is asked about the remainder.
                if (dictInt == 0) {
                    dismiss();
                } else {
                    onDictDia();
                }

                break;
            case 70007: //请求销售单据号
                Log.e("sssd", "请求销售单据号返回  " + result);
                codeBean = JSON.parseObject((String) result, BaseBean.class);
                saleCodeBean = JSON.parseObject(codeBean.getMessage().toString(), SaleCodeBean.class);
                // The new code is stored on the singleton so later confirms take the reuse branch;
                // it is built as the prefix plus the returned serial number.
                MySelfInfo.getInstance().setStrXSCode("XS-" + saleCodeBean.getSerialNo());
                reqNewObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
                goodsBean.setVoucherCode(MySelfInfo.getInstance().getStrXSCode());
                onEventBus();
                break;
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // Runs for a failure of any request, not only creation, and puts the values captured in
        // initView back into the shared entry at ckPos.
        MySelfInfo.getInstance().getReqList().get(ckPos).setPrintPrice(fprintPrice);
        MySelfInfo.getInstance().getReqList().get(ckPos).setSellPrice(fSellPrice);
        MySelfInfo.getInstance().getReqList().get(ckPos).setQuantity(intNum);
        MySelfInfo.getInstance().getReqList().get(ckPos).setMemo(strRemarks);
        Log.e("sssd", "创建订单失败了22222222    " + MySelfInfo.getInstance().getReqList().get(ckPos).getQuantity());

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showShort(mContext, "创建订单失败了" + errMsg);
    }

    private void onEventBus() {

        // The check triggers when either the bill price or the unit price is below cost. Users
        // whose rights string equals "999" may confirm and continue; any other user gets a toast
        // and the submit stops.
        if (Float.parseFloat(editBillPrice.getText().toString().trim()) < goodsBean.getCostPrice() || Float.parseFloat(editPrice.getText().toString().trim()) < goodsBean.getCostPrice()) {
            if (MySelfInfo.getInstance().getMyRights().equals("999")) {
                backDialog = new BackDialog(mContext, R.style.floag_dialog, 1, "销售/开单单价低于成本价，是否继续", "取消", "确定");
                backDialog.show();
                backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
                    @Override
                    public void onLeftClick() {
                        backDialog.dismiss();
                    }

                    @Override
                    public void onRithtClick() {
                        // The stock query starts only after the user confirms the below-cost
                        // price.
                        reqPart();
                        backDialog.dismiss();
                    }
                });
            } else {
                ToastUtils.showShort(mContext, "销售/开单单价低于成本价");
            }
        } else {
            // Prices at or above cost go straight to the stock query.
            reqPart();
        }
    }


    /**
     * Creates a new adapter on each call rather than notifying the old one; valueList is passed by
     * reference, so it shows the current rows.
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

    /**
     * Applies the entered values to every entry with the same inventory id and caps the quantity
     * at available stock.
     */
    private void onBill() {
        for (int i = 0; i < reqList.size(); i++) {
            if (goodsBean.getInventoryId() == reqList.get(i).getInventoryId()) { //如果在集合中有这笔订单
                reqList.get(i).setPrintPrice(Float.parseFloat(editBillPrice.getText().toString().trim()));
                reqList.get(i).setSellPrice(Float.parseFloat(editPrice.getText().toString().trim()));

                // When the entered quantity fits the stock it is stored as-is and dictInt keeps
                // its previous value.
                if (Integer.parseInt(editNum.getText().toString().trim()) <= dictNum) {
                    reqList.get(i).setQuantity(Integer.parseInt(editNum.getText().toString().trim()));
                } else {
                    // Otherwise the entry keeps stock plus its current quantity, and the rest
                    // becomes the shortfall. For example, 10 entered, stock 6 and current 2 stores
                    // 8 and sets dictInt to 2.
                    dictInt = Integer.parseInt(editNum.getText().toString().trim()) - (dictNum + reqList.get(i).getQuantity());
                    reqList.get(i).setQuantity(dictNum + reqList.get(i).getQuantity());
                }
                reqList.get(i).setMemo(editRemarks.getText().toString());
            }
        }

        // Tracks the last index whose quantity is zero; if none is zero the starting value stays
        // and the size check below decides whether remove runs.
        int reqListPos = 98567;
        for (int i = 0; i < reqList.size(); i++) {
            if (reqList.get(i).getQuantity() == 0) {
                reqListPos = i;
            }
        }
        if (reqListPos <= reqList.size()) {
            reqList.remove(reqListPos);
        }

        // The request body is built only on the first call; later calls resend the same object.
        if (reqNewBean == null) {
            reqNewObj.put("MobileDeliveryVoucherDetails", reqList);
            reqNewBean = new ReqBaseBean<>(reqNewObj);
        }

        if (progressDialog != null) {
            progressDialog.show();
        }
        Log.e("sssd", "创建销售单请求" + JSON.toJSON(reqNewBean).toString());
        // The reply arrives under code 70205, which writes the final values into the shared list.
        helper.onDoService(70205, JSON.toJSON(reqNewBean).toString());

    }

    /**
     * Tells the user how many items the stock cannot cover and offers a follow-up order for them.
     */
    private void onDictDia() {
        backDialog = new BackDialog(mContext, R.style.floag_dialog, 1, dictInt + "个商品,需要开急件单  ", "取消", "确定");
        backDialog.show();
        backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
            @Override
            public void onLeftClick() {
                // Cancel closes both this dialog and the prompt, leaving the updates already
                // applied in place.
                dismiss();
                backDialog.dismiss();
            }

            @Override
            public void onRithtClick() {
                dismiss();
                // Confirm closes this dialog and opens the follow-up dialog with the shortfall,
                // the entered prices, a snapshot of the item and the shared request object.
                DialogUtils.onDictDialog(mContext, dictInt, Float.parseFloat(editPrice.getText().toString()),
                        Float.parseFloat(editBillPrice.getText().toString()), onGroupBean(), reqNewObj, 10086, 0);
                backDialog.dismiss();
            }
        });
    }

    /**
     * Copies the fields of the shared entry at ckPos into a new stock bean. The values are read at
     * call time, so they include updates already made by onBill or the 70205 reply.
     */
    private InventoriesGroupBean onGroupBean() {
        InventoriesGroupBean groupBean = new InventoriesGroupBean();
        groupBean.setInventoryId(MySelfInfo.getInstance().getReqList().get(ckPos).getInventoryId());
        groupBean.setComponentId(MySelfInfo.getInstance().getReqList().get(ckPos).getComponentId());
        groupBean.setComponentCode(MySelfInfo.getInstance().getReqList().get(ckPos).getComponentCode());
        groupBean.setComponentName(MySelfInfo.getInstance().getReqList().get(ckPos).getComponentName());
        groupBean.setBrand(MySelfInfo.getInstance().getReqList().get(ckPos).getBrand());
        groupBean.setUnit(MySelfInfo.getInstance().getReqList().get(ckPos).getUnit());
        groupBean.setOrigin(MySelfInfo.getInstance().getReqList().get(ckPos).getOrigin());
        groupBean.setVehicleBrand(MySelfInfo.getInstance().getReqList().get(ckPos).getVehicleBrand());
        groupBean.setVehicleMode(MySelfInfo.getInstance().getReqList().get(ckPos).getVehicleMode());
        groupBean.setQuantity(MySelfInfo.getInstance().getReqList().get(ckPos).getQuantity());
        groupBean.setCostPrice(MySelfInfo.getInstance().getReqList().get(ckPos).getCostPrice());
        groupBean.setSellPrice(MySelfInfo.getInstance().getReqList().get(ckPos).getSellPrice());
        groupBean.setPrintPrice(MySelfInfo.getInstance().getReqList().get(ckPos).getPrintPrice());
        groupBean.setRepository(MySelfInfo.getInstance().getReqList().get(ckPos).getRepository());
        groupBean.setLocation(MySelfInfo.getInstance().getReqList().get(ckPos).getLocation());
        groupBean.setMemo(MySelfInfo.getInstance().getReqList().get(ckPos).getMemo());
        groupBean.setUnionPrice(MySelfInfo.getInstance().getReqList().get(ckPos).getUnionPrice());
        return groupBean;
    }
}

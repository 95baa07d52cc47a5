/*
 * Shows a form for one sales-out line item and, on confirm, submits a new sales order through
 * CQDHelper. It runs in one of two modes, chosen in the constructor. When an InventoriesGroupBean
 * is given, it builds a new item from that stock record; otherwise it edits the item at onPos in
 * the request list held by MySelfInfo. Confirming validates the fields, then fetches voucher
 * numbers if needed (70007 for the sales number, then 10008 for the urgent number) before sending
 * request 70205, with each step continuing from onSuccess. On the final success the item is posted
 * on EventBus and the dialog closes.
 */
package com.caldevex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.inface.StringCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.StringUtils;
import com.telbefen.utils.ToastUtils;
import com.caldevex.CQDValue;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.backBean.SaleCodeBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.bean.reqbean.ReqNewSaleGoodsBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.BillSpinnerUtils;
import com.caldevex.utils.MySelfInfo;
import com.caldevex.utils.PopupWindowUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Des:  新增销售出库单
 */

public class SaleBillDialog extends Dialog implements BaseCallback,View.OnClickListener{

    private EditText editNum,editPrint,editSell,editCost,editRemarks;
    private CustomerDialog customerDialog;
    private Button btnConfim,btnCancel;
    private TextView textSupp,textCostAll;
    private TextView textPayType,textInvoice,textExtract;//付款方式 发票 提货方式
    private View popView;
    private PopupWindow popupWindow ;
    private PopupWindowUtils popWinUtils;
    /**
     * Filled in initView from MySelfInfo's list. The list object is new, but its items are the
     * same objects, so editing goodsBean in edit mode also changes the entry in the shared list.
     */
    private List<ReqNewSaleGoodsBean> reqList = new ArrayList<>();
    private List<String> payList = new ArrayList<>();
    private List<String> invoList = new ArrayList<>();
    private List<String> extrList = new ArrayList<>();
    /**
     * reqNewObj comes from the caller and receives VoucherCode and the detail list before being
     * wrapped into reqNewBean.
     */
    private JSONObject codeObj,reqNewObj;//单据号请求   新增销售单请求
    /**
     * reqNewBean stays null until the first send and is reused after that.
     */
    private ReqBaseBean reqCodeBean,reqNewBean;//单据号请求对象  新增销售单请求对象
    private BaseBean codeBean;//单据号返回对象
    private CQDHelper helper;
    private Activity mContext;
    private SaleCodeBean saleCodeBean;//销售单号对象
    private ReqNewSaleGoodsBean goodsBean;//新增销售单货品对象
    private ListView listView;
    private View headView;
    /**
     * Stored on goodsBean through setJsonView only when the order request succeeds.
     */
    private int jsonInt;//角标   加入详情高度
    private int goodsNum;//货品数量
    /**
     * Index into reqList, read only in edit mode, when groupBean is null.
     */
    private int onPos;//  页面 角标
    private float printPrice,sellPrice;//打印价 和 销售价
    private InventoriesGroupBean groupBean;//选择货品对象
    private ProDialog progressDialog;
    public SaleBillDialog(@NonNull Activity context, @StyleRes int themeResId,int goodNum,float printPrice, float sellPrice, InventoriesGroupBean groupBean,JSONObject reqNewObj,int onPos,int jsonInt) {
        super(context, themeResId);
        this.mContext = context;
        this.goodsNum=goodNum;
        this.printPrice = printPrice;
        this.sellPrice = sellPrice;
        this.reqNewObj = reqNewObj;
        this.groupBean = groupBean;
        this.onPos=onPos;
        this.jsonInt=jsonInt;
        setContentView(R.layout.dialog_sale_layout);
        helper = new CQDHelper(mContext,this);
        // initView runs before onData or onSetData, so in edit mode the item's own values replace
        // any number and prices that initData filled in from goodNum.
        initView();
        if(groupBean!=null){
            onData();
        }else {
            onSetData();
        }

        // The watchers are attached after the fields are filled, so the setText calls above do not
        // trigger them; onSetData writes the starting total itself.
        editNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The total is recomputed only when both fields are non-empty and cost is above
                // zero. Otherwise the old total stays, unless a field does not parse as a number,
                // which shows 0.00 as the cost watcher does.
                try {
                    if(editable.toString().length()>0&&editCost.getText().toString().length()>0&&Float.parseFloat(editCost.getText().toString())>0){
                        // Quantity is parsed as an integer, so a non-integer entry in the number
                        // field shows 0.00. Example: cost 12.5 times quantity 4 gives 50.0.
                        float allPrice = Float.parseFloat(editCost.getText().toString())*Integer.parseInt(editable.toString());
                        Log.e("sssd","这是单价   "+JsonUtils.getPrice(allPrice));
                        textCostAll.setText(""+JsonUtils.getPrice(allPrice));
                    }
                } catch (NumberFormatException e) {
                    textCostAll.setText("0.00");
                }
            }
        });

        editCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Unlike the quantity watcher, any failed condition here resets the total to
                    // 0.00. Example: quantity 3 and cost 2.5 give 7.5.
                    if(editCost.getText().toString().length()>0&&editable.toString().length()>0&&editNum.getText().toString().length()>0
                            &&Float.parseFloat(editNum.getText().toString())>0){
                        float allPrice = Integer.parseInt(editNum.getText().toString())*Float.parseFloat(editable.toString());
                        textCostAll.setText(""+JsonUtils.getPrice(allPrice));
                    }else {
                        textCostAll.setText("0.00");
                    }
                } catch (NumberFormatException e) {
                    textCostAll.setText("0.00");
                }
            }
        });
        // The progress dialog is created last and stays null until here, which is why every use of
        // it checks for null first.
        onProDia();
    }

    private void initView() {
        // Copies the shared list so that adding or removing entries before sending does not change
        // MySelfInfo's list itself.
        reqList.addAll(MySelfInfo.getInstance().getReqList());
        // Arrays.asList gives fixed-size lists; they are only read when filling the popups.
        payList =  Arrays.asList(mContext.getResources().getStringArray(R.array.payType));
        invoList = Arrays.asList(mContext.getResources().getStringArray(R.array.invoiceType));
        extrList = Arrays.asList(mContext.getResources().getStringArray(R.array.extractType));
        editNum = (EditText) findViewById(R.id.dia_sale_top_num_edittext);
        editPrint = (EditText) findViewById(R.id.dia_sale_top_bill_price_edittext);
        editSell = (EditText) findViewById(R.id.dia_sale_top_sale_price_edittext) ;
        textSupp = (TextView) findViewById(R.id.dia_sale_four_supplier_edittext);
        editCost = (EditText) findViewById(R.id.dia_sale_top_four_cost_edittext);
        textCostAll =(TextView) findViewById(R.id.dia_sale_four_tocal_edittext);
        textPayType = (TextView) findViewById(R.id.dia_sale_four_pay_spinner);
        textInvoice = (TextView) findViewById(R.id.dia_sale_four_invoice_spinner);
        textExtract = (TextView)findViewById(R.id.dia_sale_four_extraction_spinner);
        editRemarks= (EditText)findViewById(R.id.dia_sale_four_remarks_edittext);
        btnConfim = (Button)findViewById(R.id.dia_sale_top_btn_confim);
        btnCancel = (Button)findViewById(R.id.dia_sale_top_btn_cancel);
        btnConfim.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        textSupp.setOnClickListener(this);
        textPayType.setOnClickListener(this);
        textExtract.setOnClickListener(this);
        textInvoice.setOnClickListener(this);
        initData();
    }

    /**
     * Chooses which voucher number to request by whether a sales number is already stored. If it
     * is empty, an XS serial is requested under type 70007; otherwise a JJ serial is requested
     * under 10008. The Code field is 70007 either way; only the type passed to onDoService, which
     * picks the onSuccess branch, differs.
     */
    private void initCode() {
        codeObj = new JSONObject();
        codeObj.put("Code",70007);
        if (MySelfInfo.getInstance().getStrXSCode().equals("")){
            codeObj.put("SerialType", CQDValue.XS);
            reqCodeBean = new ReqBaseBean(codeObj);
            Log.e("sssd","请求销售单据号  "+JSON.toJSON(reqCodeBean).toString());
            helper.onDoService(70007,JSON.toJSON(reqCodeBean).toString());
        }else {
            codeObj.put("SerialType",CQDValue.JJ);
            reqCodeBean = new ReqBaseBean(codeObj);
            Log.e("sssd","请求急件单据号  "+JSON.toJSON(reqCodeBean).toString());
            helper.onDoService(10008,JSON.toJSON(reqCodeBean).toString());
        }


    }


    /**
     * Edit mode: fills every form field from the existing item at onPos.
     */
    private void onSetData() {
        goodsBean =  reqList.get(onPos);
        editNum.setText(""+goodsBean.getQuantity());
        editNum.setSelection((""+goodsBean.getQuantity()).length());
        editSell.setText(""+goodsBean.getSellPrice());
        editPrint.setText(""+goodsBean.getPrintPrice());
        textSupp.setText(goodsBean.getSupplier());
        editCost.setText(JsonUtils.getPrice(goodsBean.getCostPrice()));
        // Total is cost times quantity; for example, cost 2.0 and quantity 5 show 10.0.
        textCostAll.setText(JsonUtils.getPrice(goodsBean.getCostPrice()*goodsBean.getQuantity()));
        textPayType.setText(goodsBean.getPayType());
        textInvoice.setText(goodsBean.getReceiptType());
        textExtract.setText(goodsBean.getFetchType());

    }

    /**
     * New-item mode copies the stock record into a fresh bean marked urgent. Its quantity and
     * prices are overwritten from the form in onReqNewOrder.
     */
    private void onData() {
        goodsBean = new ReqNewSaleGoodsBean();
        goodsBean.setIsUrgent("True");
        goodsBean.setInventoryId(groupBean.getInventoryId());
        goodsBean.setComponentId(groupBean.getComponentId());
        goodsBean.setComponentCode(groupBean.getComponentCode());
        goodsBean.setComponentName(groupBean.getComponentName());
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
    }

    private void initData() {
        // A goodNum of zero leaves these fields empty for the user to fill.
        if(goodsNum!=0){
            editNum.setText(""+goodsNum);
            editNum.setSelection((""+goodsNum).length());
            editPrint.setText(""+ JsonUtils.getPrice(printPrice));
            editSell.setText(""+JsonUtils.getPrice(sellPrice));
        }

    }

    @Override
    public void onSuccess(int typeCode, Object bean) {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        switch (typeCode){
            case 70007:                   //单据号返回
                String codeStr = (String) bean;
                codeBean = JSON.parseObject(codeStr ,BaseBean.class);
                saleCodeBean = JSON.parseObject(codeBean.getMessage().toString(),SaleCodeBean.class);
                // The sales number is stored globally, so later confirms skip this request. It
                // also means the initCode call below takes the urgent-number branch, because the
                // stored code is no longer empty.
                MySelfInfo.getInstance().setStrXSCode("XS-" + saleCodeBean.getSerialNo());//销售出库单
                reqNewObj.put("VoucherCode", MySelfInfo.getInstance().getStrXSCode());
                initCode();         //获取急件单据号
                break;
            case 10008:                           //急件单号返回
                String jjsCode = (String) bean;
                codeBean = JSON.parseObject(jjsCode ,BaseBean.class);
                saleCodeBean = JSON.parseObject(codeBean.getMessage().toString(),SaleCodeBean.class);
                goodsBean.setVoucherCode("JJ-" + saleCodeBean.getSerialNo());//开销售出库单
                // Covers the case where a sales number was already stored and 70007 was skipped,
                // so reqNewObj does not yet hold VoucherCode.
                if(reqNewObj.getString("VoucherCode") == null || reqNewObj.getString("VoucherCode").equals("")){
                    reqNewObj.put("VoucherCode","" + MySelfInfo.getInstance().getStrXSCode());//开销售出库单
                }
                onReqNewOrder();
                break;
            case 70205:
                Log.e("sssd","创建新的请求返回  "+bean);
                goodsBean.setJsonView(jsonInt);
                // Only new items are added to the shared list; an edited item is already there as
                // the same object.
                if(groupBean!=null){
                    MySelfInfo.getInstance().getReqList().add(goodsBean);
                }
                // Subscribers receive the updated bean, and the dialog closes only on this path.
                EventBus.getDefault().post(goodsBean);
                dismiss();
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
    public void onError(int errCode, String msg) {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        Log.e("sssd", "急件单错误了 "+MySelfInfo.getInstance().getReqList().size());
        ToastUtils.showShort(mContext,msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dia_sale_four_supplier_edittext:        //供应商
                onCustomerDialog();
                break;
            case R.id.dia_sale_four_pay_spinner:              //付款方式
                showPopupWindow(textPayType,payList);
                break;
            case R.id.dia_sale_four_invoice_spinner:          //发票
                showPopupWindow(textInvoice,invoList);
                break;
            case R.id.dia_sale_four_extraction_spinner:       //提货
                showPopupWindow(textExtract,extrList);
                break;
            case R.id.dia_sale_top_btn_confim:                //确认
                if(onReqLeath()){
                    if(progressDialog!=null){
                        progressDialog.show();
                    }
                    // Voucher numbers are fetched only when one of them is missing; otherwise the
                    // order is sent at once with the codes already held.
                    if(MySelfInfo.getInstance().getStrXSCode().equals("")||goodsBean.getVoucherCode().equals("")){
                       initCode();
                    }else {
                        onReqNewOrder();
                    }
                }else {
                    ToastUtils.showShort(mContext,mContext.getString(R.string.str_plase_input));
                }
                break;
            case R.id.dia_sale_top_btn_cancel:               //取消
                dismiss();
                break;
        }
    }

    /**
     * Copies the form values into goodsBean, prepares the detail list and sends request 70205.
     */
    private void onReqNewOrder() {
        goodsBean.setPrintPrice(Float.parseFloat(editPrint.getText().toString().trim()));
        goodsBean.setSellPrice(Float.parseFloat(editSell.getText().toString().trim()));
        goodsBean.setQuantity(Integer.parseInt(editNum.getText().toString().trim().toString()));
        goodsBean.setMemo(editRemarks.getText().toString());
        goodsBean.setSupplier(textSupp.getText().toString());
        goodsBean.setReceiptType(textInvoice.getText().toString());
        goodsBean.setPayType(textPayType.getText().toString());
        goodsBean.setFetchType(textExtract.getText().toString());
        goodsBean.setOrderPicker(MySelfInfo.getInstance().getMyUserName());
        goodsBean.setCostPrice(Float.parseFloat(editCost.getText().toString()));
        goodsBean.setPickStatus(0);
        // The new item is added only before the first send. After that reqNewBean is non-null, so
        // a retry does not add it a second time.
        if(groupBean!=null&&reqNewBean==null) {
            reqList.add(goodsBean);
        }
        // The loop records the index of the last entry whose quantity is 0; if none matches, the
        // starting value is kept.
        int reqListPos = 98567;
        for (int i = 0; i < reqList.size(); i++) {
            if (reqList.get(i).getQuantity() == 0) {
                reqListPos = i;
            }
        }
        // The starting value is larger than the list size for any shorter list, so nothing is
        // removed when no entry had quantity 0.
        if(reqListPos <= reqList.size()) {
            reqList.remove(reqListPos);
        }
        // The request body is built once and then reused on every later send.
        if(reqNewBean==null){
            reqNewObj.put("MobileDeliveryVoucherDetails", reqList);
            reqNewBean = new ReqBaseBean(reqNewObj);
        }
        Log.e("sssd","创建销售单请求"+JSON.toJSON(reqNewBean).toString());
        helper.onDoService(70205,JSON.toJSON(reqNewBean).toString());

    }

    /**
     * Every field must be non-empty and the quantity above zero. A quantity that does not parse as
     * an integer counts as missing.
     */
    private boolean onReqLeath() {
        return editNum.getText().toString().length()>0&&StringUtils.toInt(editNum.getText().toString().trim(), -1)>0&&
                editSell.getText().toString().length()>0&&editPrint.getText().toString().length()>0&&
                textSupp.getText().toString().length()>0&&editCost.getText().toString().length()>0&&
                textCostAll.getText().toString().length()>0&&textPayType.getText().toString().length()>0&&
                textInvoice.getText().toString().length()>0&&textExtract.getText().toString().length()>0;
    }

    /**
     * 供应商选择
     */
    private void onCustomerDialog() {
        // Created on the first tap and reused afterwards; its callback writes the chosen supplier
        // into textSupp.
        if(customerDialog==null){
            customerDialog = new CustomerDialog(mContext,R.style.inputdialog,3, new StringCallback() {
                @Override
                public void onSuccess(String string) {
                    textSupp.setText(string);
                }

            });
        }
        // Each time before showing, the window is stretched to the screen's width and height and
        // anchored to the top.
        Window dialogWindow = customerDialog.getWindow();
        WindowManager m = mContext.getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.height = JsonUtils.getScreenHeight(mContext);// 高度设置为屏幕高度
        p.width = JsonUtils.getScreenWidth(mContext);// 宽度设置为屏幕宽度
        p.gravity = Gravity.TOP;
        dialogWindow.setAttributes(p);
        customerDialog.show();
    }

    /**
     * 付款方式   发票   提货
     */
    private void showPopupWindow(final TextView downView, final List<String> strList) {
        // A new view and popup are built on every tap, and the list is filled from the given
        // strings.
        popView = LayoutInflater.from(mContext).inflate(R.layout.listview_layout, null);

        // Width is the screen width minus 100dp converted to pixels; height wraps the list.
        popupWindow = new PopupWindow(popView, JsonUtils.getScreenWidth(mContext) - JsonUtils.dip2px(mContext, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWinUtils = new PopupWindowUtils();
        popWinUtils.onPayPop( this,popupWindow,popView,downView);
        ListView listView = (ListView) popView.findViewById(R.id.popup_listview);//得到PopUpWindown上的ListView
        listView.setAdapter(BillSpinnerUtils.onPaySpinner(mContext, strList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Writes the chosen entry into the tapped view; for example, picking index 1 of
                // payList shows its second string.
                downView.setText(strList.get(i));
                popupWindow.dismiss();
            }
        });

    }

    private void onProDia(){
        // The progress dialog is sized to 200 by 110 dp; it is shown on confirm and dismissed in
        // both callbacks.
        progressDialog = new ProDialog(mContext,R.style.floag_dialog);
        Window dialogWindow = progressDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = JsonUtils.dip2px(mContext,200);
        lp.height = JsonUtils.dip2px(mContext,110);
        dialogWindow.setAttributes(lp);
    }
}

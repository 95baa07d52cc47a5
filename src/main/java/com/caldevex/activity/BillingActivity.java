/*
 * First step of creating a sales bill. The user chooses a customer, bill date, payment type,
 * pickup type and invoice type, can add logistics, intermediary and remarks, and Next sends all of
 * these as Intent extras to PartsInfoActivity. initViews pre-fills fields from up to three
 * sources: a CustomerListBean, an H5PartBean whose part is appended to the shared request list in
 * MySelfInfo, and string extras with the same names this screen sends onward. Dropdowns are
 * PopupWindows over string-array resources, the date comes from a TimePickerView, and the customer
 * name comes from a CustomerDialog.
 */
package com.caldevex.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.Display;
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

import com.bigkoo.pickerview.TimePickerView;
import com.telbefen.inface.BaseCallback;
import com.telbefen.inface.StringCallback;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.TimeUtils;
import com.caldevex.CQDValue;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.SwitchTabBean;
import com.caldevex.bean.backBean.CustomerListBean;
import com.caldevex.bean.backBean.H5PartBean;
import com.caldevex.bean.reqbean.ReqNewSaleGoodsBean;
import com.caldevex.hj.R;
import com.caldevex.ui.CustomerDialog;
import com.caldevex.utils.BillSpinnerUtils;
import com.caldevex.utils.MySelfInfo;
import com.caldevex.utils.PopupWindowUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 开单后选择客户
 */
public class BillingActivity extends BaseActivity implements BaseCallback{

    private Button btnGo;
    private TextView payText, invoiceText, extractionText, customerText, timeText;
    private PopupWindow popupWindow;
    private View popView;
    private Intent intent;
    private CustomerDialog customerDialog;
    /**
     * These start as empty lists, but initViews replaces them with fixed-size lists from
     * Arrays.asList over the resource arrays, so they cannot be added to.
     */
    private List<String> payList = new ArrayList<String>(), invoList = new ArrayList<String>(),
            extrList = new ArrayList<String>();
    private PopupWindowUtils popWinUtils;
    private BillSpinnerUtils spinnerUtils;
    private TimePickerView pvTime;
    private SimpleDateFormat format = null;
    /**
     * strTime is the date value sent onward. Once a date is picked it has the form yyyyMMddHHmmss,
     * while timeText shows yyyy-MM-dd.
     */
    private String strTime, strPay, strFetchType, receiptType, cusName, strLogis, strInter, strRemarks,
            strSales;
    private EditText editLogis, editInter, editRemarks;
    /**
     * Picker column flags in the order year, month, day, hour, minute, second; only the first
     * three columns are shown.
     */
    private boolean[] pvArr = {true, true, true, false, false, false};
    private Calendar mCal = Calendar.getInstance();

    private CustomerListBean custBean;
    /**
     * Value of the mIsAdd extra, 0 when absent. A value of 1 starts the delayed tab switch below,
     * and the value is passed on to PartsInfoActivity.
     */
    private int isAddSucc = 0;
    private H5PartBean h5Bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_billing;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        custBean = (CustomerListBean) intent.getSerializableExtra("mCustBean");
        isAddSucc = intent.getIntExtra("mIsAdd",0);
        h5Bean = (H5PartBean) intent.getSerializableExtra("h5Bean");

        btnGo = (Button) findView(R.id.bill_but_next_step);
        timeText = (TextView) findView(R.id.bill_text_time);
        payText = (TextView) findView(R.id.bill_pay_spinner);
        extractionText = (TextView) findView(R.id.bill_extraction_spinner);
        invoiceText = (TextView) findView(R.id.bill_invoice_spinner);
        customerText = (TextView) findView(R.id.bill_text_customer_name);

        editLogis = (EditText) findView(R.id.bill_edit_logistics);
        editInter = (EditText) findView(R.id.bill_edit_intermediator);
        editRemarks = (EditText) findView(R.id.bill_edit_remarks);

        payList = Arrays.asList(getResources().getStringArray(R.array.payType));
        invoList = Arrays.asList(getResources().getStringArray(R.array.invoiceType));
        extrList = Arrays.asList(getResources().getStringArray(R.array.extractType));
        spinnerUtils = new BillSpinnerUtils();

        // This default is overwritten further down by the strTime extra, which is null when
        // absent. initData puts the current time back only if timeText is still empty.
        strTime = TimeUtils.getNowString2();

        if (custBean != null) {
            // onSetData runs before the extras block below, so a non-empty customerName extra
            // overrides the values taken from the bean.
            onSetData();
        }

        if (h5Bean != null) {
            // Each run appends one more part to the shared request list.
            onH5Data();
        }

        if (isAddSucc == 1) {
            // After 1500 ms, a SwitchTabBean carrying the customer class tag and index 0 is posted
            // on the default EventBus, so subscribers receive it after this screen has been set
            // up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new SwitchTabBean(CQDValue.CUSTOMER_CLASS,0));
                }
            },1500);
        }

        cusName = intent.getStringExtra("customerName");
        strPay = intent.getStringExtra("payType");
        strFetchType = intent.getStringExtra("fetchType");
        receiptType = intent.getStringExtra("receiptType");
        strLogis = intent.getStringExtra("strLogis");
        strInter = intent.getStringExtra("strInter");
        strRemarks = intent.getStringExtra("strRemarks");
        strTime = intent.getStringExtra("strTime");
        strSales = intent.getStringExtra("strSales");

        // The extras replace the fields only when customerName is non-empty. Otherwise any values
        // set by onSetData stay, and the stored strTime is converted for display by
        // TimeUtils.onStringToDate2.
        if (cusName != null && !cusName.equals("")) {
            customerText.setText(cusName);
            payText.setText(strPay);
            extractionText.setText(strFetchType);
            invoiceText.setText(receiptType);
            editLogis.setText(strLogis);
            editInter.setText(strInter);
            editRemarks.setText(strRemarks);
            timeText.setText(TimeUtils.onStringToDate2(strTime));
        }

    }

    /**
     * H5 数据
     * */
    private void onH5Data() {

        ReqNewSaleGoodsBean goodsBean = new ReqNewSaleGoodsBean();
        // Type 2 marks the part as urgent. The flag is stored as the string "True" or "False", not
        // as a boolean.
        if (h5Bean.getType() == 2) {
            goodsBean.setIsUrgent("True");
        } else {
            goodsBean.setIsUrgent("False");
        }
        goodsBean.setInventoryId(h5Bean.getData().getInventoryId());
        goodsBean.setVoucherCode(MySelfInfo.getInstance().getStrXSCode());
        goodsBean.setComponentCode(h5Bean.getData().getComponentCode());
        goodsBean.setComponentName(h5Bean.getData().getComponentName());
        goodsBean.setComponentId(h5Bean.getData().getComponentId());
        goodsBean.setBrand(h5Bean.getData().getBrand());
        goodsBean.setUnit(h5Bean.getData().getUnit());
        goodsBean.setOrigin(h5Bean.getData().getOrigin());
        goodsBean.setVehicleBrand(h5Bean.getData().getVehicleBrand());
        goodsBean.setVehicleMode(h5Bean.getData().getVehicleMode());
        // Quantity, sell price and print price start at zero and the memo is empty, while cost
        // price, union price, repository and location are copied from the H5 data.
        goodsBean.setQuantity(0);
        goodsBean.setCostPrice(h5Bean.getData().getCostPrice());
        goodsBean.setSellPrice(0f);
        goodsBean.setPrintPrice(0f);
        goodsBean.setRepository(h5Bean.getData().getRepository());
        goodsBean.setLocation(h5Bean.getData().getLocation());
        goodsBean.setMemo("");
        goodsBean.setUnionPrice(h5Bean.getData().getUnionPrice());

        // The list lives in the MySelfInfo singleton, so any code that reads the same list sees
        // this part after the activity ends.
        MySelfInfo.getInstance().getReqList().add(goodsBean);
    }

    /**
     * 填充客户数据
     */
    private void onSetData() {
        // Only customer, payment, invoice, pickup, logistics and memo come from the bean;
        // intermediary and date are left as they are.
        customerText.setText(custBean.getCustomerSupplier());
        payText.setText(custBean.getPayType());
        invoiceText.setText(custBean.getReceiptType());
        extractionText.setText(custBean.getFetchType());
        editLogis.setText(custBean.getLogistic());
        editRemarks.setText(custBean.getMemo());
    }

    @Override
    public void initListener() {
        invoiceText.setOnClickListener(this);
        payText.setOnClickListener(this);
        customerText.setOnClickListener(this);
        btnGo.setOnClickListener(this);
        timeText.setOnClickListener(this);
        extractionText.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // Falls back to today, shown as yyyy-MM-dd, and resets strTime when nothing filled in the
        // date field.
        if (timeText.getText().toString().equals("")) {
            strTime = TimeUtils.getNowString2();
            timeText.setText(getTime(mCal.getTime()));
        }

        initPvTime();

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {

            case R.id.bill_text_time:               //日期选择
                // pvTime is built in initData; the null check covers a tap before it exists.
                if (pvTime != null) {
                    pvTime.show(v);
                }
                break;

            case R.id.bill_text_customer_name:      //客户输入
                onCustomerDialog();
                break;

            case R.id.bill_pay_spinner:             //选择 "付款方式"
                showPopupWindow(payText, payList);
                break;

            case R.id.bill_invoice_spinner:         //选择 "发票类型"
                showPopupWindow(invoiceText, invoList);
                break;

            case R.id.bill_extraction_spinner:      //选择 "提货类型"
                showPopupWindow(extractionText, extrList);
                break;

            case R.id.bill_but_next_step:           //下一步
                if (onLength()) {
                    intent = new Intent(mActivity, PartsInfoActivity.class);
                    intent.putExtra("customerName", customerText.getText().toString());
                    intent.putExtra("payType", payText.getText().toString());
                    intent.putExtra("fetchType", extractionText.getText().toString());
                    intent.putExtra("receiptType", invoiceText.getText().toString());
                    intent.putExtra("strLogis", "" + editLogis.getText().toString());
                    intent.putExtra("strInter", "" + editInter.getText().toString());
                    intent.putExtra("strRemarks", "" + editRemarks.getText().toString());
                    // strSales is only ever set from the incoming strSales extra, so it is passed
                    // along unchanged, as null if that extra was missing.
                    intent.putExtra("strTime", strTime);
                    intent.putExtra("strSales", strSales);
                    intent.putExtra("isAddSucc",isAddSucc);
                    startActivity(intent);
                } else {
                    showToast("请输入完整");
                }
                break;
        }
    }

    /**
     * 非空判断
     */
    private boolean onLength() {

        // Fails when the customer field still shows the "联想输入" placeholder, or when any of the
        // five required fields has a trimmed length of 0 or 1, so a one-character customer name is
        // rejected. Logistics, intermediary and remarks are optional.
        if (customerText.getText().toString().equals("联想输入") ||
                timeText.getText().toString().trim().length() <= 1 ||
                customerText.getText().toString().trim().length() <= 1 ||
                payText.getText().toString().trim().length() <= 1 ||
                invoiceText.getText().toString().trim().length() <= 1 ||
                extractionText.getText().toString().trim().length() <= 1 ) {
            return  false;
        }
        return  true;
    }

    /**
     * 输入 "客户"
     */
    private void onCustomerDialog() {
        // The dialog is created once and reused. Its callback writes the chosen name into
        // customerText.
        if (customerDialog == null) {
            customerDialog = new CustomerDialog(mActivity,
                    R.style.inputdialog, 0, new StringCallback() {
                @Override
                public void onSuccess(String string) {
                    customerText.setText(string);
                }
            });
        }

        Window dialogWindow = customerDialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // On every open the window is sized to the full screen height and width and pinned to the
        // top before show().
        p.height = JsonUtils.getScreenHeight(mActivity);
        p.width = JsonUtils.getScreenWidth(mActivity);
        p.gravity = Gravity.TOP;
        dialogWindow.setAttributes(p); // 设置生效
        customerDialog.show();
    }

    /**
     * 显示 "弹窗"
     */
    private void showPopupWindow(final TextView downView, final List<String> strList) {
        // A new view and PopupWindow are built on each tap. The width is the screen width minus
        // 100 dp in pixels; for example, a 1080 px screen where 100 dp is 300 px gives 780 px.
        popView = LayoutInflater.from(mActivity).inflate(R.layout.listview_layout, null);
        popupWindow = new PopupWindow(popView,
                JsonUtils.getScreenWidth(mActivity) - JsonUtils.dip2px(mActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);

        popWinUtils = new PopupWindowUtils();
        popWinUtils.onPayPop(mActivity, popupWindow, popView, downView);

        ListView listView = (ListView) popView.findViewById(R.id.popup_listview);
        listView.setAdapter(spinnerUtils.onPaySpinner(mActivity, strList));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap copies the chosen string into the field that opened the popup and closes
                // it.
                downView.setText(strList.get(position));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 选择 "时间"
     */
    private void initPvTime() {
        // Months are 0-based in Calendar, so the picker allows 2017-01-01 through the end of the
        // current year. The pvArr flags show only year, month and day.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2017, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);

        pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The same Date is kept in two forms: the display field gets yyyy-MM-dd and
                // strTime gets the 14-digit yyyyMMddHHmmss form.
                timeText.setText(getTime(date));
                strTime = getTime2(date);
            }
        }).setType(pvArr).setLabel("年", "月", "日", "", "", "")
                .setDividerColor(mActivity.getResources().getColor(R.color.lineColor))
                .setContentSize(21)
                .setDate(mCal)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setDecorView(null)
                .setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))
                .setCancelColor(mActivity.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))
                .build();
    }

    /**
     * 获取时间
     */
    private String getTime(Date date) {
        format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * 获取时间
     * */
    private String getTime2(Date date) {
        format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(date);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(int typeCode, Object string) {

    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String string) {

    }
}

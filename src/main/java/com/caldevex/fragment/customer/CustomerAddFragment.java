/*
 * Shows a form for adding or editing a customer/supplier record, checks it, and sends it as a JSON
 * request through CQDHelper; the answer comes back through the BaseCallback methods. initViews
 * binds the views and, when a CustomerListBean argument is present, switches to edit mode and
 * fills the form from it. initData loads the picker option lists from string arrays and starts a
 * background thread that builds province, city and county lists from an asset JSON file. The
 * location pickers stay closed until mHandler sets isLoaded, and the city and county pickers
 * depend on provincePos and cityPos. After a successful save, the form values are copied into a
 * bean, the next screen opens, and the form is cleared.
 */
package com.caldevex.fragment.customer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.ActivityUtils;
import com.caldevex.activity.BillingActivity;
import com.caldevex.activity.ShowFragmentActivity;
import com.caldevex.activity.model.CustomerDetaActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.JsonBean;
import com.caldevex.bean.backBean.CustomerListBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.GetJsonDataUtil;
import com.caldevex.utils.JsonLogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 *
 * @function: 新增供应商客户界面
 */
public class CustomerAddFragment extends BaseFragment implements BaseCallback {

    /**
     * Reused for each activity launch: the logistics chooser and the screen opened after a save.
     */
    private Intent intent;

    private ReqBaseBean reqBean;
    /**
     * Request body that onReqData builds fresh on each submit and wraps into reqBean.
     */
    private JSONObject reqObj;
    /**
     * Holds the bean passed in for editing until the first submit. There onReqData replaces it
     * with a new bean, which onSaveSucc fills and hands to the next screen.
     */
    private CustomerListBean custBean;

    private EditText editSupp;//供应商名称
    private TextView textType;//类型
    private TextView textBusinessType;//行业类型
    private TextView textCreditGrade;//信用等级
    private TextView textProvince;//省份
    private TextView textCity;//市
    private TextView textCounty;//县
    private EditText editAddress;//地址
    private EditText editContractor;//联系人
    private EditText editTelephone;//固定电话
    private EditText editMobile;//手机
    private EditText editQQ;//QQ
    private EditText editWeChat;//微信
    private EditText editCreditAmt;//信用额度
    private EditText editReconciliationDay;//每月对账日
    private EditText editSettlementDay;//每月结算日
    private TextView textPayType;//付款方式
    private TextView textReceiptType;//是否开发票
    private TextView textFetchType;//提货方式
    private TextView textLogistic;//物流公司
    private EditText editBankName;//开户行信息
    private EditText editAccount;//账号
    private EditText editMemo;//备注

    private Button btnSave ,btnOrder;

    private CQDHelper helper;

    /**
     * Messages for mHandler: MSG_LOAD_DATA starts the parsing thread and MSG_LOAD_SUCCESS sets
     * isLoaded. MSG_LOAD_FAILED falls through to the default branch.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * These start empty and initData replaces them with fixed-size lists over string-array
     * resources. Each is indexed by the first option position a picker returns.
     */
    private List<String> typeList = new ArrayList<>();
    private List<String> creditList = new ArrayList<>();
    private List<String> industryList = new ArrayList<>();
    private List<String> payList = new ArrayList<>();
    private List<String> invoiceList = new ArrayList<>();
    private List<String> extractList = new ArrayList<>();

    /**
     * Three parallel levels built by initJsonData. options2Items.get(p) lists the cities of
     * province p, and options3Items.get(p).get(c) lists the counties of city c, so their indexes
     * must stay aligned.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private Thread thread;
    /**
     * Set on mHandler's thread once initJsonData has finished filling the three option lists.
     * ShowPickerView refuses the location pickers while it is false.
     */
    private boolean isLoaded = false;

    private String showStr;
    /**
     * Customer name as it was before editing. It is sent as OriCustomerSupplier, so the record can
     * still be matched after the name field is changed.
     */
    private String custSupp;
    /**
     * Indexes into the option lists for the current province, city and county. ShowPickerView
     * recomputes provincePos and cityPos from the displayed text before opening the city or county
     * picker.
     */
    private int provincePos, cityPos, areaPos;
    /**
     * Set only when a bean was passed in. It chooses the UpdateFlag and whether screens are
     * finished after saving.
     */
    private boolean isEdit = false;//是否修改
    /**
     * Set by which button was pressed. onSaveSucc uses it to open either the billing screen or the
     * detail screen.
     */
    private boolean isOrder = false;//是否立即制单

    /**
     *
     * @function: 传入参数
     */
    public static CustomerAddFragment newInstance(CustomerListBean custBean) {
        // The bean travels as a Serializable argument; pass null to open an empty form for a new
        // record.
        CustomerAddFragment tabFragment = new CustomerAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("custBean" ,custBean);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_customer_add;
    }

    @Override
    public void initViews() {
        helper = new CQDHelper(mActivity ,this);

        // getArguments is read without a null check, so the fragment is meant to be created
        // through newInstance.
        custBean = (CustomerListBean) getArguments().getSerializable("custBean");

        editSupp = (EditText) findView(R.id.item_add_customer_edit_customerSupplier);
        textType = (TextView) findView(R.id.item_add_customer_edit_type);
        textBusinessType = (TextView) findView(R.id.item_add_customer_edit_BusinessType);
        textCreditGrade = (TextView) findView(R.id.item_add_customer_edit_CreditGrade);
        textProvince = (TextView) findView(R.id.item_add_customer_edit_Province);
        textCity = (TextView) findView(R.id.item_add_customer_edit_City);
        textCounty = (TextView) findView(R.id.item_add_customer_edit_County);
        editAddress = (EditText) findView(R.id.item_add_customer_edit_Address);
        editContractor = (EditText) findView(R.id.item_add_customer_edit_Contractor);
        editTelephone = (EditText) findView(R.id.item_add_customer_edit_Telephone);
        editMobile = (EditText) findView(R.id.item_add_customer_edit_Mobile);
        editQQ = (EditText) findView(R.id.item_add_customer_edit_QQ);
        editWeChat = (EditText) findView(R.id.item_add_customer_edit_WeChat);
        editCreditAmt = (EditText) findView(R.id.item_add_customer_edit_CreditAmt);
        editReconciliationDay = (EditText) findView(R.id.item_add_customer_edit_ReconciliationDay);
        editSettlementDay = (EditText) findView(R.id.item_add_customer_edit_SettlementDay);
        textPayType = (TextView) findView(R.id.item_add_customer_edit_PayType);
        textReceiptType = (TextView) findView(R.id.item_add_customer_edit_ReceiptType);
        textFetchType = (TextView) findView(R.id.item_add_customer_edit_FetchType);
        textLogistic = (TextView) findView(R.id.item_add_customer_edit_Logistic);
        editBankName = (EditText) findView(R.id.item_add_customer_edit_BankName);
        editAccount = (EditText) findView(R.id.item_add_customer_edit_Account);
        editMemo = (EditText) findView(R.id.item_add_customer_edit_Memo);

        btnSave = (Button) findView(R.id.dia_sale_top_btn_confim);
        btnOrder = (Button) findView(R.id.dia_sale_top_btn_cancel);
        // The second top button is reused as the "create sales order" action, which saves and then
        // opens the billing screen.
        btnOrder.setText("创建销售单");
        btnOrder.setBackground(mActivity.getResources().getDrawable(R.drawable.button_select_5));

        // Edit mode fills the fields and hides the order button, so isOrder stays false. It also
        // changes the save button caption.
        if (custBean != null) {//修改供应商
            isEdit = true;
            custSupp = custBean.getCustomerSupplier();
            onSetText();
            btnOrder.setVisibility(View.GONE);
            btnSave.setText("保存");
        }

    }

    /**
     * Copies each bean field into the form; it is called only in edit mode, where custBean is
     * non-null.
     */
    private void onSetText() {
        editSupp.setText(custBean.getCustomerSupplier());
        textType.setText(custBean.getType());
        textBusinessType.setText(custBean.getBusinessType());
        textCreditGrade.setText(custBean.getCreditGrade());
        textProvince.setText(custBean.getProvince());
        textCity.setText(custBean.getCity());
        textCounty.setText(custBean.getCounty());
        editAddress.setText(custBean.getAddress());
        editContractor.setText(custBean.getContractor());
        editTelephone.setText(custBean.getTelephone());
        editMobile.setText(custBean.getMobile());
        editQQ.setText(custBean.getQQ());
        editWeChat.setText(custBean.getWeChat());
        editCreditAmt.setText(custBean.getCreditAmt());
        editReconciliationDay.setText(custBean.getReconciliationDay());
        editSettlementDay.setText(custBean.getSettlementDay());
        textPayType.setText(custBean.getPayType());
        textReceiptType.setText(custBean.getReceiptType());
        textFetchType.setText(custBean.getFetchType());
        textLogistic.setText(custBean.getLogistic());
        editBankName.setText(custBean.getBankName());
        editAccount.setText(custBean.getAccount());
        editMemo.setText(custBean.getMemo());
    }

    @Override
    public void initListener() {
        // The fragment itself listens to both buttons and to each field filled by a picker or
        // chooser; the free-text fields take no clicks.
        btnSave.setOnClickListener(this);
        btnOrder.setOnClickListener(this);

        textType.setOnClickListener(this);
        textBusinessType.setOnClickListener(this);
        textCreditGrade.setOnClickListener(this);
        textProvince.setOnClickListener(this);
        textCity.setOnClickListener(this);
        textCounty.setOnClickListener(this);
        textPayType.setOnClickListener(this);
        textReceiptType.setOnClickListener(this);
        textFetchType.setOnClickListener(this);
        textLogistic.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The message is only queued, so the background parse starts after initData returns, when
        // mHandler handles it.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // Arrays.asList gives fixed-size lists backed by the resource arrays; the picker callback
        // only reads them by index.
        typeList = Arrays.asList(getResources().getStringArray(R.array.custType));
        creditList = Arrays.asList(getResources().getStringArray(R.array.creditType));
        industryList = Arrays.asList(getResources().getStringArray(R.array.industryType));
        payList = Arrays.asList(getResources().getStringArray(R.array.payType));
        invoiceList = Arrays.asList(getResources().getStringArray(R.array.invoiceType));
        extractList = Arrays.asList(getResources().getStringArray(R.array.extractType));

        // Shows the content state right away, without waiting for the province data.
        mBaseLoadService.showSuccess();
    }

    @Override
    public void processClick(View v) {
        // The picker type numbers 1 to 9 passed to ShowPickerView choose both the option list
        // shown and the field the callback fills. Types 4 to 6 are the location pickers, which use
        // the parsed lists instead of mList.
        switch (v.getId()){
            case R.id.item_add_customer_edit_type://类型
                ShowPickerView(1 ,typeList);
                break;
            case R.id.item_add_customer_edit_BusinessType://行业类型
                ShowPickerView(2 ,industryList);
                break;
            case R.id.item_add_customer_edit_CreditGrade://信用等级
                ShowPickerView(3 ,creditList);
                break;
            case R.id.item_add_customer_edit_Province://省份
                ShowPickerView(4 ,null);
                break;
            case R.id.item_add_customer_edit_City://城市
                // The city picker reads options2Items at the province index provincePos, so it
                // only opens once a province has been picked.
                if (!textProvince.getText().toString().equals(""))
                     ShowPickerView(5 ,null);
                break;
            case R.id.item_add_customer_edit_County://区域
                // The county picker reads options3Items at provincePos and cityPos, so it only
                // opens once a city has been picked.
                if (!textCity.getText().toString().equals(""))
                    ShowPickerView(6 ,null);
                break;
            case R.id.item_add_customer_edit_PayType://付款方式
                ShowPickerView(7 ,payList);
                break;
            case R.id.item_add_customer_edit_ReceiptType://是否开发票
                ShowPickerView(8 ,invoiceList);
                break;
            case R.id.item_add_customer_edit_FetchType://提货方式
                ShowPickerView(9 ,extractList);
                break;
            case R.id.item_add_customer_edit_Logistic://物流公司
                // The logistics company comes from another screen, launched with goType 9 and
                // request code 33; onActivityResult reads the chosen name back.
                intent = new Intent(mActivity ,ShowFragmentActivity.class);
                intent.putExtra("goType" ,9);
                startActivityForResult(intent ,33);
                break;

            case R.id.dia_sale_top_btn_confim://确定
                // Both buttons check the form first and send the same request. They differ only in
                // isOrder, which is read after the server answers.
                if (onGo()) {
                    isOrder = false;
                    onReqData();
                }
                break;
            case R.id.dia_sale_top_btn_cancel://直接制单
                if (onGo()) {
                    isOrder = true;
                    onReqData();
                }
                break;
        }
    }

    /**
     * Returns true only when every check passes; the first failing check shows its toast and stops
     * the rest. Name, type, credit grade and contact are required. Day fields may be empty, but
     * values over 28 are refused. A non-empty mobile must be 11 characters and start with "1":
     * "12345" fails the length check, and "23800000000" fails the first-digit check.
     */
    private boolean onGo() {
        boolean todo = false;
        if (editSupp.getText().toString().equals("")){
            showToast("请填写公司名称");
        } else if (textType.getText().toString().equals("")){
            showToast("请选择类型");
        } else if (textCreditGrade.getText().toString().equals("")){
            showToast("请选择客户信用等级");
        } else if (editContractor.getText().toString().equals("")){
            showToast("请填写联系人姓名");
        }  else if (editReconciliationDay.getText().toString().length() > 0
                && Integer.parseInt(editReconciliationDay.getText().toString()) > 28) {
            // A value of 0 passes this check, and the toast asks for 0 when the user means month
            // end.
            showToast("暂时只支持到每月28号 ，如需月底 请输入0");
        } else if (editSettlementDay.getText().toString().length() > 0
                && Integer.parseInt(editSettlementDay.getText().toString()) > 28) {
            showToast("暂时只支持到每月28号 ，如需月底 请输入0");
        } else if (editMobile.getText().toString().length() > 0
                && editMobile.getText().toString().length() != 11) {
            showToast("请输入正确的手机号");
        } else if (editMobile.getText().toString().length() > 0
                && !editMobile.getText().toString().substring(0 ,1).equals("1")) {
            showToast("请输入正确的手机号");
        }else {
            todo = true;
        }
        return todo;
    }

    private void onReqData() {
        // A new bean is started here instead of reusing the old one. Only the three defaulted
        // fields are set now; onSaveSucc fills the rest after the server answers.
        custBean = new CustomerListBean();
        reqObj = new JSONObject();
        // The same 70021 is used as the request Code, as the helper's type argument and as the
        // case onSuccess matches.
        reqObj.put("Code", 70021);
        // An edit sends UpdateFlag 1 plus the original name; a new record sends UpdateFlag 0 and
        // no original name.
        if (isEdit) {
            reqObj.put("UpdateFlag", 1);//修改
            reqObj.put("OriCustomerSupplier", custSupp);
        } else {
            reqObj.put("UpdateFlag", 0);//新增
        }
        reqObj.put("CustomerSupplier", editSupp.getText().toString());
        reqObj.put("Type", textType.getText().toString());
        reqObj.put("BusinessType", textBusinessType.getText().toString());
        reqObj.put("CreditGrade", textCreditGrade.getText().toString());
        reqObj.put("Province", textProvince.getText().toString());
        reqObj.put("City", textCity.getText().toString());
        reqObj.put("County", textCounty.getText().toString());
        reqObj.put("Address", editAddress.getText().toString());
        reqObj.put("Contractor", editContractor.getText().toString());
        reqObj.put("Telephone", editTelephone.getText().toString());
        reqObj.put("Mobile", editMobile.getText().toString());
        reqObj.put("QQ", editQQ.getText().toString());
        reqObj.put("WeChat", editWeChat.getText().toString());
        // Empty day fields default to 1: the request gets the integer 1 and the bean the string
        // "1". Otherwise both get the typed text.
        if (editReconciliationDay.getText().toString().length() == 0) {//每月对账    默认1号
            reqObj.put("ReconciliationDay", 1);
            custBean.setReconciliationDay("1");
        } else {
            reqObj.put("ReconciliationDay", editReconciliationDay.getText().toString());
            custBean.setReconciliationDay(editReconciliationDay.getText().toString());
        }
        if (editSettlementDay.getText().toString().length() == 0) {//每月费结算   默认1号
            reqObj.put("SettlementDay", 1);
            custBean.setSettlementDay("1");
        } else {
            reqObj.put("SettlementDay", editSettlementDay.getText().toString());
            custBean.setSettlementDay(editSettlementDay.getText().toString());
        }
        // The credit amount is always sent. An empty field becomes the integer 0 in the request
        // and "0" in the bean.
        if (editCreditAmt.getText().toString().length() == 0) {//信用额度 不管有没有  都要请求
            reqObj.put("CreditAmt", 0);
            custBean.setCreditAmt("0");
        } else {
            reqObj.put("CreditAmt", editCreditAmt.getText().toString());
            custBean.setCreditAmt(editCreditAmt.getText().toString());
        }
        reqObj.put("PayType", textPayType.getText().toString());
        reqObj.put("ReceiptType", textReceiptType.getText().toString());
        reqObj.put("FetchType", textFetchType.getText().toString());
        reqObj.put("Logistic", textLogistic.getText().toString());
        reqObj.put("BankName", editBankName.getText().toString());
        reqObj.put("Account", editAccount.getText().toString());
        reqObj.put("Memo", editMemo.getText().toString());
        // The same fastjson serialisation is logged and then sent. The progress dialog stays until
        // onSuccess or onError dismisses it.
        reqBean = new ReqBaseBean(reqObj);
        showProgressDialog();
        JsonLogUtils.e("添加客户供应商     " + JSON.toJSON(reqBean).toString());
        helper.onDoService(70021 ,JSON.toJSON(reqBean).toString());
    }

    /**
     * Builds a new picker on each call. Types 1 to 3 and 7 to 9 show mList and write the chosen
     * entry into the matching field. Types 4, 5 and 6 show the provinces, the cities of
     * provincePos, or the counties of provincePos and cityPos, and mList is null for them.
     */
    private void ShowPickerView(final int pickerType, final List<String> mList) {// 弹出选择器
        // The location lists are filled on a background thread, so these pickers do nothing until
        // isLoaded is set.
        if (pickerType >= 4 && pickerType <= 6 && !isLoaded) return;
        // Positions are recovered from the displayed text, which may come from a pre-filled bean
        // rather than an earlier pick. If the province text matches options1Items entry 3 and the
        // city is index 2 of options2Items.get(3), then provincePos becomes 3 and cityPos 2. The
        // county picker then shows options3Items.get(3).get(2).
        if (pickerType == 5 || pickerType == 6) {
            int provinceIndex = -1;
            for (int i = 0; i < options1Items.size(); i++) {
                if (options1Items.get(i).getPickerViewText().equals(textProvince.getText().toString())) provinceIndex = i;
            }
            // When the province text matches no parsed province, no picker opens.
            if (provinceIndex < 0) return;
            provincePos = provinceIndex;
            // indexOf returns -1 when the city text is absent. The city picker still opens then,
            // but the county picker needs a valid cityPos and returns.
            int cityIndex = options2Items.get(provincePos).indexOf(textCity.getText().toString());
            if (cityIndex >= 0) cityPos = cityIndex;
            else if (pickerType == 6) return;
        }
        // Only options1 is used in the callback, since each picker is given a single-level list.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                switch (pickerType) {
                    case 1://类型
                        textType.setText(mList.get(options1));
                        break;
                    case 2://行业类型
                        textBusinessType.setText(mList.get(options1));
                        break;
                    case 3://信用等级
                        textCreditGrade.setText(mList.get(options1));
                        break;
                    case 4://省份
                        //返回的分别是三个级别的选中位置
                        provincePos = options1;
                        // Only a different province clears city and county; picking the same
                        // province again keeps them.
                        if (!options1Items.get(provincePos).getPickerViewText()
                                .equals(textProvince.getText().toString())) {//判断是否重新选择了
                            textProvince.setText(
                                    options1Items.get(options1)
                                            .getPickerViewText());
                            textCounty.setText("");
                            textCity.setText("");
                        }
                        break;
                    case 5://城市
                        // The position indexes options2Items.get(provincePos), the list this
                        // picker was given.
                        cityPos = options1;
                        if (!options2Items.get(provincePos).get(cityPos)
                                .equals(textCity.getText().toString())) {//判断是否重新选择了
                            textCity.setText(
                                    options2Items.get(provincePos).get(cityPos));
                            textCounty.setText("");
                        }
                        break;
                    case 6://区域
                        // For a city with no area data the county list is [""], so choosing from
                        // it leaves the county empty.
                        areaPos = options1;
                        String countyStr =
                                options3Items.get(provincePos).get(cityPos).get(areaPos);
                        textCounty.setText(
                                (countyStr));
                        break;
                    case 7://付款方式
                        textPayType.setText(mList.get(options1));
                        break;
                    case 8://是否开发票
                        textReceiptType.setText(mList.get(options1));
                        break;
                    case 9://提货方式
                        textFetchType.setText(mList.get(options1));
                        break;
                }
            }

        })
                .setTitleText("")
                .setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))
                .setCancelColor(mActivity.getResources().getColor(R.color.mainColor))
                .setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))
                .build();

        // Types 4 to 6 get the parsed location levels; the others get the list passed in.
        if (pickerType == 4) {
            pvOptions.setPicker(options1Items);
        } else if (pickerType == 5) {
            pvOptions.setPicker(options2Items.get(provincePos));
        } else if (pickerType == 6) {
            pvOptions.setPicker(options3Items.get(provincePos).get(cityPos));
        } else
            pvOptions.setPicker(mList);

        pvOptions.show();
    }

    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void onSuccess(int typeCode, Object string) {
        // Only typeCode 70021 is acted on; other codes just close the dialog and log.
        dismissProgressDialog();
        JsonLogUtils.e("添加客户供应商返回     " + string);
        switch (typeCode) {
            case 70021:
                showToast("保存成功");
                // In edit mode, CustomerDetaActivity is finished through ActivityUtils, and the
                // detail screen opened by onSaveSucc takes its place.
                if (isEdit) ActivityUtils.finishActivity(CustomerDetaActivity.class);//供应商详情
                onSaveSucc();
                break;
        }
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    /**
     * Must run before onTextClear, because it reads the saved values from the form fields. The
     * three defaulted fields were already set in onReqData.
     */
    private void onSaveSucc() {
        custBean.setCustomerSupplier(editSupp.getText().toString());
        custBean.setType(textType.getText().toString());
        custBean.setBusinessType(textBusinessType.getText().toString());
        custBean.setCreditGrade(textCreditGrade.getText().toString());
        custBean.setProvince(textProvince.getText().toString());
        custBean.setCity(textCity.getText().toString());
        custBean.setCounty(textCounty.getText().toString());
        custBean.setAddress(editAddress.getText().toString());
        custBean.setContractor(editContractor.getText().toString());
        custBean.setTelephone(editTelephone.getText().toString());
        custBean.setMobile(editMobile.getText().toString());
        custBean.setQQ(editQQ.getText().toString());
        custBean.setWeChat(editWeChat.getText().toString());
        custBean.setPayType(textPayType.getText().toString());
        custBean.setReceiptType(textReceiptType.getText().toString());
        custBean.setFetchType(textFetchType.getText().toString());
        custBean.setLogistic(textLogistic.getText().toString());
        custBean.setBankName(editBankName.getText().toString());
        custBean.setAccount(editAccount.getText().toString());
        custBean.setMemo(editMemo.getText().toString());
        // The order button is visible only in add mode, so only new records lead to the billing
        // screen. Both targets get the bean and mIsAdd 1.
        if (isOrder) {//直接制单
            intent = new Intent(mActivity ,BillingActivity.class);
            intent.putExtra("mIsAdd", 1);
            intent.putExtra("mCustBean", custBean);
            startActivity(intent);
        } else {//不直接制单
            intent = new Intent(mActivity ,CustomerDetaActivity.class);
            intent.putExtra("mCustBean", custBean);
            intent.putExtra("mIsAdd", 1);
            startActivity(intent);
        }
        // The form is emptied for the next entry; in edit mode the host activity is finished as
        // well.
        onTextClear();
        if (isEdit) mActivity.finish();
    }

    @Override
    public void onError(int errCode, String string) {
        // A failure leaves the form unchanged, so the user can correct it and submit again.
        dismissProgressDialog();
        showToast(string);
    }

    /**
     * Runs on the worker thread started by mHandler. It reads province.json from assets, parses it
     * and builds the three aligned option levels. For each province it adds one list of city names
     * and one list of county lists, one per city.
     */
    private void initJsonData() {//解析数据

        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        String JsonDataStr = "";
        // If the text read is not a JSON array, parseData returns an empty list and all three
        // levels stay empty.
        JsonDataStr = new GetJsonDataUtil().getJson(mActivity ,"province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonDataStr);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                // A city with a null or empty area list gets a single empty string. That keeps one
                // entry per city in options3Items, so the county picker never gets an empty list.
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() != null
                        && jsonBean.get(i).getCityList().get(c).getArea().size() != 0){
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                else City_AreaList.add("");
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            // Both are added once per province, in the order of options1Items, which keeps index p
            // aligned across the three levels.
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }

        // Sent even after a parse failure, so isLoaded can become true over empty lists.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * 解析数据
     *
     * @param result 内部数据
     * @return 解析之后的数据
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        // Returns the entities parsed so far. On any exception the rest is dropped and
        // MSG_LOAD_FAILED is sent, which mHandler handles only through its default branch.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Empties every form field; the positions and isEdit keep their values.
     */
    private void onTextClear() {
        editSupp.setText("");
        textType.setText("");
        textBusinessType.setText("");
        textCreditGrade.setText("");
        textProvince.setText("");
        textCity.setText("");
        textCounty.setText("");
        editAddress.setText("");
        editContractor.setText("");
        editTelephone.setText("");
        editMobile.setText("");
        editQQ.setText("");
        editWeChat.setText("");
        editCreditAmt.setText("");
        editReconciliationDay.setText("");
        editSettlementDay.setText("");
        textPayType.setText("");
        textReceiptType.setText("");
        textFetchType.setText("");
        textLogistic.setText("");
        editBankName.setText("");
        editAccount.setText("");
        editMemo.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and its
     * messages are handled there. The worker thread reports through it instead of setting isLoaded
     * directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // One worker thread per fragment instance, so the lists are built once even if
                    // MSG_LOAD_DATA arrives again.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // The lists were fully filled before this message was sent, so pickers 4 to 6
                    // may now read them.
                    isLoaded = true;
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode ,resultCode ,data);
        // The branch is chosen by the result code: 70033 carries the chosen logistics company name
        // under "resultName".
        switch (resultCode) {
            case 70033://物流公司
                textLogistic.setText(data.getStringExtra("resultName"));
                break;
        }
    }

}

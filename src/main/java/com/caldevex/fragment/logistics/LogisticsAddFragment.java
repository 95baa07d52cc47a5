/*
 * Shows a form for adding or editing one logistics record, checks it and sends it as service
 * request 70031 through CQDHelper, which answers through the onSuccess and onError callbacks.
 * initViews reads the record passed by newInstance and picks edit or add mode from its getIsAdd
 * value. initData makes mHandler start a worker thread that parses province.json into three
 * parallel lists for the province, city and county pickers. Those pickers share provincePos and
 * cityPos, and the city and county pickers open only once the lists are loaded and the names shown
 * can be found in them. After a successful save, add mode returns the name to the calling activity
 * and the other modes open the detail screen.
 */
package com.caldevex.fragment.logistics;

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
import com.caldevex.activity.model.LogisticsDetaActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.JsonBean;
import com.caldevex.bean.backBean.LogisticsListBean;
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

public class LogisticsAddFragment extends BaseFragment implements BaseCallback {

    private TextView textType, textProvince, textCity, textCounty;
    private EditText editCustomerSupplier, editAddress, editHomepage, editContractor, editTelephone, editMobile, editMemo;
    private Button btnSave;
    private LogisticsListBean logisBean;
    private ReqBaseBean reqBean;
    private JSONObject reqObj;
    /**
     * Name the record had when the form opened; an edit sends it as OriLogistic, apart from
     * Logistic, which carries the name as now typed.
     */
    private String oriName;

    private List<String> typeList = new ArrayList<>();
    /**
     * Indices into options1Items, options2Items and options3Items, shared by showPickerView and
     * its selection listener; they must match the province and city text shown, or the city and
     * county lists read the wrong rows.
     */
    private int provincePos, cityPos, areaPos;

    private CQDHelper helper;
    private Intent intent;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private Thread thread;
    private boolean isLoaded = false;
    /**
     * Both stay false when no bean was passed; then a save sends UpdateFlag "0", and onSaveSucc
     * opens the detail screen and keeps this form open.
     */
    private boolean isEdit = false, isAdd = false;
    /**
     * Region tables filled once by initJsonData: options2Items.get(i) holds the city names of
     * province i, and options3Items.get(i).get(c) holds the counties of city c in that province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    /**
     * The record goes into the arguments bundle under "logisBean"; a null record leaves both mode
     * flags false in initViews.
     */
    public static LogisticsAddFragment newInstance(LogisticsListBean logisBean) {
        LogisticsAddFragment tabFragment = new LogisticsAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("logisBean", logisBean);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.activity_logistics_add_fragment;
    }

    @Override
    public void initViews() {
        logisBean = (LogisticsListBean) getArguments().getSerializable("logisBean");
        helper = new CQDHelper(mActivity, this);
        // Choices for the type picker; onSetData maps the chosen text back to a status number.
        typeList = Arrays.asList(getResources().getStringArray(R.array.logisticsType2));

        editCustomerSupplier = (EditText) findView(R.id.item_add_logistics_edit_customerSupplier);
        editAddress = (EditText) findView(R.id.item_add_logistics_edit_Address);
        editHomepage = (EditText) findView(R.id.item_add_logistics_edit_weburl);
        textType = (TextView) findView(R.id.item_add_logistics_edit_type);
        textProvince = (TextView) findView(R.id.item_add_logistics_edit_Province);
        textCity = (TextView) findView(R.id.item_add_logistics_edit_City);
        textCounty = (TextView) findView(R.id.item_add_logistics_edit_County);
        editContractor = (EditText) findView(R.id.item_add_logistics_edit_Contractor);
        editTelephone = (EditText) findView(R.id.item_add_logistics_edit_Telephone);
        editMobile = (EditText) findView(R.id.item_add_logistics_edit_Mobile);
        editMemo = (EditText) findView(R.id.item_add_logistics_edit_Memo);
        btnSave = (Button) findView(R.id.item_add_logistics_btn_save);

        if (logisBean != null) {
            // getIsAdd 0 means editing an existing record; any other value is add mode, where the
            // saved name goes back to the caller.
            if (logisBean.getIsAdd() == 0) {
                isEdit = true;
            } else {
                isAdd = true;
            }
            onSetText();
            oriName = logisBean.getLogistic();
        }

    }

    private void onSetText() {
        editCustomerSupplier.setText(logisBean.getLogistic());
        if (logisBean.getStatus() == 0) {
            textType.setText(getString(R.string.str_logis_type_Disable));
        } else {
            textType.setText(getString(R.string.str_logis_type_Enable));
        }
        textProvince.setText(logisBean.getProvince());
        textCity.setText(logisBean.getCity());
        textCounty.setText(logisBean.getCounty());
        editAddress.setText(logisBean.getAddress());
        editHomepage.setText(logisBean.getHomepage());
        editContractor.setText(logisBean.getContractor());
        editMobile.setText(logisBean.getMobile());
        editTelephone.setText(logisBean.getTelephone());
        editMemo.setText(logisBean.getMemo());
    }

    @Override
    public void initListener() {
        textType.setOnClickListener(this);
        textProvince.setOnClickListener(this);
        textCity.setOnClickListener(this);
        textCounty.setOnClickListener(this);
        btnSave.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // The content is shown at once because no request is needed, and the region parse is
        // started through mHandler so that it runs off the UI thread.
        mBaseLoadService.showSuccess();
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.item_add_logistics_btn_save: //添加or编辑保存
                if (onGo()) {
                    onSetData();
                }
                break;
            case R.id.item_add_logistics_edit_type://类型选择
                showPickerView(1, typeList);
                break;
            case R.id.item_add_logistics_edit_Province://省选择
                showPickerView(2, null);
                break;
            case R.id.item_add_logistics_edit_City://市选择
                // The city picker is skipped while no province is shown, because showPickerView
                // needs the province text to find its row.
                if (!textProvince.getText().toString().equals("")) {
                    showPickerView(3, null);
                }
                break;
            case R.id.item_add_logistics_edit_County://区县选择
                if (!textCity.getText().toString().equals("")) {
                    showPickerView(4, null);
                }
                break;

            default:
                break;
        }
    }

    //设置请求参数
    private void onSetData() {
        reqObj = new JSONObject();
        // Edit mode is isEdit, set in initViews when getIsAdd() == 0. Only an edit sends the name
        // loaded at start as OriLogistic, with UpdateFlag "1"; a new record or no bean sends "0".
        if (isEdit) {
            reqObj.put("OriLogistic", oriName);
            reqObj.put("UpdateFlag", "1");
        } else {
            reqObj.put("UpdateFlag", "0");
        }
        // A fresh bean replaces the passed one; only its status is set here, and onSaveSucc fills
        // in the rest from the form after the server answers.
        logisBean = new LogisticsListBean();
        reqObj.put("Code", 70031);
        reqObj.put("Logistic", editCustomerSupplier.getText().toString());
        reqObj.put("Province", textProvince.getText().toString());
        reqObj.put("City", textCity.getText().toString());
        reqObj.put("County", textCounty.getText().toString());
        reqObj.put("Address", editAddress.getText().toString());
        reqObj.put("Homepage", editHomepage.getText().toString());
        reqObj.put("Contractor", editContractor.getText().toString());
        reqObj.put("Telephone", editTelephone.getText().toString());
        reqObj.put("Mobile", editMobile.getText().toString());
        reqObj.put("Memo", editMemo.getText().toString());

        // The type text maps to Status: the "all" text gives 2, the disable text gives 0, the
        // enable text gives 1, and any other text also gives 2.
        if (textType.getText().toString().equals(mActivity.getString(R.string.str_text_all))) {
            reqObj.put("Status", 2);
            logisBean.setStatus(2);
        } else if (textType.getText().toString().equals(mActivity.getString(R.string.str_logis_type_Disable))) {
            reqObj.put("Status", 0);
            logisBean.setStatus(0);
        } else if (textType.getText().toString().equals(mActivity.getString(R.string.str_logis_type_Enable))) {
            reqObj.put("Status", 1);
            logisBean.setStatus(1);
        } else {
            reqObj.put("Status", 2);
            logisBean.setStatus(2);
        }
        reqBean = new ReqBaseBean<>(reqObj);
        JsonLogUtils.e("添加请求物流    " + JSON.toJSON(reqBean).toString());
        showProgressDialog();
        // The reply arrives at onSuccess(int, Object) or onError, and the progress dialog stays up
        // until one of them runs.
        helper.onDoService(70031, JSON.toJSON(reqBean).toString());
    }


    private boolean onGo() {
        // Checks stop at the first failure and show one toast. Company name, type and contact must
        // be non-empty, and the mobile must be 11 characters starting with 1. For example,
        // "13800000000" passes, while a 10-digit number or "23800000000" fails. Telephone, address
        // and region are not checked.
        boolean canGo = false;
        if (editCustomerSupplier.getText().toString().equals("")) {
            showToast("请填写公司名称");
        } else if (textType.getText().toString().equals("")) {
            showToast("请选择类型");
        } else if (editContractor.getText().toString().equals("")) {
            showToast("请填写联系人姓名");
        } else if (editMobile.getText().toString().length() <= 0 || editMobile.getText().toString().length() != 11) {
            showToast("请输入正确的手机号");
        } else if (editMobile.getText().toString().length() > 0 &&
                !editMobile.getText().toString().substring(0, 1).equals("1")) {
            showToast("请输入正确的手机号");
        } else {
            canGo = true;
        }
        return canGo;
    }

    @Override
    protected void onNetReload(View v) {

    }

    /**
     * pickerType 1 uses mList and needs a non-null list. Types 2 to 4 use the region tables, which
     * initJsonData fills on a worker thread. They index by provincePos and cityPos, which are
     * taken from the province and city text shown before the city or county picker opens.
     */
    private void showPickerView(final int pickerType, final List<String> mList) {// 弹出弹出框设置
        // For the city and county pickers the indices are worked out again from the text shown,
        // and the picker does not open when the tables are not loaded or a name is not found.
        if (pickerType == 3 || pickerType == 4) {
            if (!isLoaded) return;
            int p = indexOfProvince(textProvince.getText().toString());
            if (p < 0) return;
            provincePos = p;
            if (pickerType == 4) {
                int c = options2Items.get(provincePos).indexOf(textCity.getText().toString());
                if (c < 0) return;
                cityPos = c;
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                switch (pickerType) {
                    case 1:
                        textType.setText(mList.get(options1));
                        break;
                    case 2:
                        provincePos = options1;
                        // Picking the same province again keeps the city and county already
                        // chosen; a different province clears both, since they belonged to the old
                        // one.
                        if (!options1Items.get(provincePos).getPickerViewText().equals(textProvince.getText().toString())) {
                            textProvince.setText(options1Items.get(options1).getPickerViewText());
                            textCounty.setText("");
                            textCity.setText("");
                        }
                        break;
                    case 3:
                        cityPos = options1;
                        // provincePos must still be the index of the province shown.
                        // showPickerView sets it from the province text before the city picker
                        // opens.
                        if (!(options2Items.get(provincePos).get(cityPos)).equals(textCity.getText().toString())) {
                            textCity.setText(options2Items.get(provincePos).get(cityPos));
                            textCounty.setText("");
                        }
                        break;
                    case 4:
                        areaPos = options1;
                        // The county comes from the table at [province][city][county]. It reads
                        // indices matching the province and city text now shown.
                        textCounty.setText(options3Items.get(provincePos).get(cityPos).get(areaPos));
                        break;
                }
            }
        })
                .setTitleText("")
                .setSubmitColor(mActivity.getResources().getColor(R.color.mainColor))  // 确定
                .setCancelColor(mActivity.getResources().getColor(R.color.mainColor))  // 取消
                .setTextColorCenter(mActivity.getResources().getColor(R.color.mainColor))
                .build();

        // Each picker shows one level only, so the city and county levels are chained through
        // provincePos and cityPos.
        if (pickerType == 2) {//省
            pvOptions.setPicker(options1Items);
        } else if (pickerType == 3) {//市
            pvOptions.setPicker(options2Items.get(provincePos));
        } else if (pickerType == 4) {//县
            pvOptions.setPicker(options3Items.get(provincePos).get(cityPos));
        } else {//其他
            pvOptions.setPicker(mList);
        }

        pvOptions.show();
    }

    /**
     * Searches by display text in order and returns -1 when the name is not in the table, which
     * includes any time before loading has finished.
     */
    private int indexOfProvince(String name) {
        for (int i = 0; i < options1Items.size(); i++) {
            if (options1Items.get(i).getPickerViewText().equals(name)) return i;
        }
        return -1;
    }

    private void initJsonData() {


        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = new GetJsonDataUtil().getJson(mActivity, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Example: a province with city A (areas x, y) and city B (no areas) adds [A, B] to
        // options2Items and [[x, y], [""]] to options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级)

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Posted through mHandler, so isLoaded is set by the handler and not by this worker
        // thread. It is sent even after parseData failed, with whatever entries were parsed.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Turns each element of the JSON array into a JsonBean with Gson. On any exception it stops
     * and posts MSG_LOAD_FAILED, which mHandler handles only in its default branch. It then
     * returns the beans parsed so far, which may be none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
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
     * The handler starts the one-time parse thread and records when loading has finished. isLoaded
     * is set here and read by showPickerView.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_LOAD_DATA:
                    // A second parse would append another copy of every province's rows to
                    // options2Items and options3Items.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();//解析数据
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onSuccess(int typeCode, Object result) {
        dismissProgressDialog();
        // In edit mode the open detail activity is closed first, because onSaveSucc starts a new
        // one with the updated record.
        if (isEdit) ActivityUtils.finishActivity(LogisticsDetaActivity.class);
        onSaveSucc();
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String message) {
        // Drops the bean built in onSetData; the next save builds a new one.
        logisBean = null;
        dismissProgressDialog();
        showToast(message);
    }

    private void onSaveSucc() {
        //保存成功后，用表单内容填充实体并返回或跳转明细页

        if (logisBean != null) {
            // Here logisBean is the bean built in onSetData, so setOriLogistic copies whatever
            // name it holds before the form name is written next.
            logisBean.setOriLogistic(logisBean.getLogistic());
        }

        logisBean.setLogistic(editCustomerSupplier.getText().toString());
        logisBean.setProvince(textProvince.getText().toString());
        logisBean.setCity(textCity.getText().toString());
        logisBean.setCounty(textCounty.getText().toString());
        logisBean.setAddress(editAddress.getText().toString());
        logisBean.setHomepage(editHomepage.getText().toString());
        logisBean.setContractor(editContractor.getText().toString());
        logisBean.setTelephone(editTelephone.getText().toString());
        logisBean.setMobile(editMobile.getText().toString());
        logisBean.setMemo(editMemo.getText().toString());

        // Add mode returns the new name to the caller with result code 70033 and closes; the other
        // modes open the detail screen with the filled bean and mIsAdd 1.
        if (isAdd) {
            intent = new Intent();
            intent.putExtra("resultName", logisBean.getLogistic());
            mActivity.setResult(70033, intent);
            mActivity.finish();
        } else {
            intent = new Intent(mActivity, LogisticsDetaActivity.class);
            intent.putExtra("mLogisBean", logisBean);
            intent.putExtra("mIsAdd", 1);
            startActivity(intent);//跳转物流明细页

            onTextClear();
            if (isEdit) mActivity.finish();
        }

    }


    private void onTextClear() {
        editCustomerSupplier.setText("");
        textType.setText("");
        textProvince.setText("");
        textCity.setText("");
        textCounty.setText("");
        editAddress.setText("");
        editHomepage.setText("");
        editContractor.setText("");
        editMobile.setText("");
        editTelephone.setText("");
        editMemo.setText("");
        // Clearing logisBean drops the saved entity. The screen stays open only when it is not an
        // edit, so the next save is a new record with UpdateFlag "0".
        logisBean = null;
    }
}

/*
 * Builds a search form for customers or logistics companies: tapping a field opens a picker or a
 * name dialog that writes the chosen value into a TextView, and the search button turns those
 * texts into a ReqSeaCustBean for ShowTabActivity. Province, city and area data is parsed from
 * province.json on a background thread started through mHandler, filling three nested lists that
 * share the same outer indexes. MSG_LOAD_SUCCESS sets isLoaded, which gates the city and area
 * pickers. The saved indexes provincePos and cityPos link the three lists, so the pickers are
 * meant to be used in province, city, area order.
 */
package com.caldevex.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.telbefen.inface.StringCallback;
import com.telbefen.ui.BaseTopLayout;
import com.telbefen.utils.JsonUtils;
import com.caldevex.activity.ShowTabActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.JsonBean;
import com.caldevex.bean.reqbean.ReqSeaCustBean;
import com.caldevex.hj.R;
import com.caldevex.ui.CustomerDialog;
import com.caldevex.utils.GetJsonDataUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * 客户搜索
 */
public class SearchCustomerFragment extends BaseFragment {
    private Intent intent;
    /**
     * Created on the first name-field tap and reused afterwards, so the seaType it was built with
     * stays fixed for the fragment's life.
     */
    private CustomerDialog customerDialog;
    private TextView textName, textType, textProvince, textCity, textArea, textClear, textLeftType;
    private Button btnSea;
    private BaseTopLayout topLayout;
    /**
     * Holds the region-parsing worker; once it is non-null, a later MSG_LOAD_DATA does not start a
     * second parse.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * showType comes from the arguments and stays 0 when none are given; seaType is derived from
     * it in onCustomerDialog.
     */
    private int showType, seaType;

    /**
     * Row indexes last chosen in each region picker; provincePos selects the row of options2Items
     * and options3Items, and cityPos the row within that.
     */
    private int provincePos, cityPos, areaPos;
    /**
     * options1Items holds one entry per province, options2Items[p] the city names of province p,
     * and options3Items[p][c] the areas of city c in that province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Replaced in initViews by a fixed-size list from Arrays.asList, which the type picker both
     * shows and reads by index.
     */
    private List<String> typeList = new ArrayList<>();


    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_search_customer;
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            showType = bundle.getInt("showType");
        }

        topLayout = (BaseTopLayout) findView(R.id.search_customer_top_layout);

        textName = (TextView) findView(R.id.search_text_customer_name);
        textType = (TextView) findView(R.id.search_text_customer_type);
        textProvince = (TextView) findView(R.id.search_text_customer_province);
        textCity = (TextView) findView(R.id.search_text_customer_city);
        textArea = (TextView) findView(R.id.search_text_customer_area);
        textClear = (TextView) findView(R.id.cqd_parts_query_btn_remove);
        textLeftType = (TextView) findView(R.id.search_text_customer_type1);

        btnSea = (Button) findView(R.id.cqd_parts_query_btn_search);
        //如果是物流展示,则对控件进行更改
        if (showType == 8) {
            topLayout.setTextTitle("物流公司查询");
            textLeftType.setText("状态:");
            btnSea.setText("搜索物流公司");
            typeList = Arrays.asList(getResources().getStringArray(R.array.logisticsType));
        } else {
            typeList = Arrays.asList(getResources().getStringArray(R.array.custType));
            btnSea.setText("搜索公司");
        }

    }

    @Override
    public void initListener() {
        btnSea.setOnClickListener(this);
        textName.setOnClickListener(this);
        textType.setOnClickListener(this);
        textProvince.setOnClickListener(this);
        textCity.setOnClickListener(this);
        textArea.setOnClickListener(this);
        textClear.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The form is shown as loaded at once; the pickers that need region data are held back by
        // isLoaded until parsing finishes.
        mBaseLoadService.showSuccess();
        // Parsing is started through the handler so the single-thread check on the thread field is
        // the only place a worker is created.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.search_text_customer_name:
                onCustomerDialog();
                break;
            case R.id.search_text_customer_type:
                ShowPickerView(4);
                break;
            //省
            case R.id.search_text_customer_province:
                ShowPickerView(1);
                break;
            //市
            case R.id.search_text_customer_city:
                // The city picker only opens once a real province has been chosen.
                if (!textProvince.getText().toString().equals(getString(R.string.str_text_all))) {
                    ShowPickerView(2);
                }
                break;
            //区
            case R.id.search_text_customer_area:
                // City text is cleared to empty when a new province is picked, so an empty city
                // blocks the area picker just as the "all" text does.
                if (!textProvince.getText().toString().equals(getString(R.string.str_text_all)) && !textCity.getText().toString().equals(getString(R.string.str_text_all)) && !textCity.getText().toString().isEmpty()) {
                    ShowPickerView(3);
                }
                break;
            //查询
            case R.id.cqd_parts_query_btn_search:
                intent = new Intent(mActivity, ShowTabActivity.class);
                intent.putExtra("custBean", onData());
                // Only showType 7 opens the customer list with intSelete 6; any other value,
                // including 8, opens the logistics list with intSelete 8.
                if (showType == 7) {
                    intent.putExtra("topTitle", mActivity.getString(R.string.str_customer));
                    intent.putExtra("intSelete", 6);
                } else {
                    intent.putExtra("topTitle", mActivity.getString(R.string.str_logistics_company));
                    intent.putExtra("intSelete", 8);
                }
                startActivity(intent);
                break;
            case R.id.cqd_parts_query_btn_remove:
                // Only the texts are reset; provincePos and cityPos keep their values, but the
                // city and area clicks stay blocked until a province is picked again.
                textName.setText(mActivity.getString(R.string.str_text_all));
                textType.setText(mActivity.getString(R.string.str_text_all));
                textProvince.setText(mActivity.getString(R.string.str_text_all));
                textCity.setText(mActivity.getString(R.string.str_text_all));
                textArea.setText(mActivity.getString(R.string.str_text_all));
                break;
        }
    }

    /**
     * Builds the request from the current texts, turning each "all" text into an empty string
     * filter.
     */
    private ReqSeaCustBean onData() {
        ReqSeaCustBean custBean = new ReqSeaCustBean();
        if (textName.getText().toString().equals(mActivity.getString(R.string.str_text_all))) {
            custBean.setStrName("");
        } else {
            custBean.setStrName(textName.getText().toString());
        }
        if (showType == 7) {
            if (textType.getText().toString().equals(mActivity.getString(R.string.str_text_all))) {
                custBean.setStrType("");
            } else {
                custBean.setStrType(textType.getText().toString());
            }
        } else {
            // For logistics the type text maps to a numeric status: the disabled string gives 0,
            // the enabled string gives 1, and "all" or any other text gives 2.
            if (textType.getText().toString().equals(mActivity.getString(R.string.str_text_all))) {
                custBean.setStatus(2);
            } else if (textType.getText().toString().equals(mActivity.getString(R.string.str_logis_type_Disable))) {
                custBean.setStatus(0);
            } else if (textType.getText().toString().equals(mActivity.getString(R.string.str_logis_type_Enable))) {
                custBean.setStatus(1);
            } else {
                custBean.setStatus(2);
            }
        }
        if (textProvince.getText().toString().equals(mActivity.getString(R.string.str_text_all))) {
            custBean.setStrPro("");
        } else {
            custBean.setStrPro(textProvince.getText().toString());
        }
        if (textCity.getText().toString().equals(mActivity.getString(R.string.str_text_all))) {
            custBean.setStrCity("");
        } else {
            custBean.setStrCity(textCity.getText().toString());
        }
        if (textArea.getText().toString().equals(mActivity.getString(R.string.str_text_all))) {
            custBean.setStrArea("");
        } else {
            custBean.setStrArea(textArea.getText().toString());
        }
        return custBean;
    }

    /**
     * 选择城市
     */
    private void ShowPickerView(final int i) {// 弹出选择器
        // The province and type pickers are not gated; before parsing finishes, the province list
        // is still the empty initial list.
        if ((i == 2 || i == 3) && !isLoaded) return;
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {@Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            switch (i) {
                case 1:
                    provincePos = options1;
                    // City and area are cleared only when a different province is picked, so
                    // choosing the same province again keeps them.
                    if (!options1Items.get(provincePos).getPickerViewText().equals(textProvince.getText().toString())) {
                        textProvince.setText(options1Items.get(options1).getPickerViewText());
                        textArea.setText("");
                        textCity.setText("");
                    }
                    break;
                case 2:
                    cityPos = options1;
                    // Cities come from the row of the province picked last, so this relies on
                    // provincePos having been set by the province picker; the click handler only
                    // opens this picker when the province text is not the "all" string.
                    if (!options2Items.get(provincePos).get(cityPos).equals(textCity.getText().toString())) {
                        textCity.setText(options2Items.get(provincePos).get(cityPos));
                        textArea.setText("");
                    }
                    break;
                case 3:
                    areaPos = options1;
                    // The area list is indexed by both provincePos and cityPos, so the city picker
                    // must have been used after the province picker for the indices to match the
                    // texts shown.
                    textArea.setText(options3Items.get(provincePos).get(cityPos).get(areaPos));
                    break;
                case 4:
                    // Stores the display text only; onData maps it to a type or status when
                    // searching.
                    textType.setText(typeList.get(options1));
                    break;
            }

        }
        }).setTitleText("城市选择").setSubmitColor(mActivity.getResources().getColor(R.color
                .mainColor)).setCancelColor(mActivity.getResources().getColor(R.color.mainColor)).setTextColorCenter(
                mActivity.getResources().getColor(R.color.mainColor)).build();
        // The picker data is chosen to match the rows that the saved provincePos and cityPos point
        // at, the same rows the listener reads back.
        if (i == 1) {
            pvOptions.setPicker(options1Items);
        } else if (i == 2) {
            pvOptions.setPicker(options2Items.get(provincePos));
        } else if (i == 3) {
            pvOptions.setPicker(options3Items.get(provincePos).get(cityPos));
        } else if (i == 4) {
            pvOptions.setPicker(typeList);
        }
        pvOptions.show();
    }

    /**
     * 弹出客户信息框
     */
    private void onCustomerDialog() {
        // A showType of 7 searches customers (seaType 0) and 8 searches logistics companies
        // (seaType 2); any other value opens no dialog.
        if (showType == 7) {
            seaType = 0;
        } else if (showType == 8) {
            seaType = 2;
        } else {
            return;
        }
        if (customerDialog == null) {
            // The callback copies the dialog's chosen name into the name field, which onData later
            // sends as the name filter.
            customerDialog = new CustomerDialog(mActivity, R.style.inputdialog, seaType, new StringCallback() {
                @Override
                public void onSuccess(String result) {
                    textName.setText(result);
                }
            });
        }
        Window dialogWindow = customerDialog.getWindow();
        WindowManager windowManager = mActivity.getWindowManager();
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog spans the full screen width and the screen height less
        // JsonUtils.dip2px(mActivity, 50F), anchored to the top, so a band at the bottom stays
        // uncovered.
        lp.height = JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity, 50F);
        lp.width = JsonUtils.getScreenWidth((mActivity));
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);
        customerDialog.show();
    }

    @Override
    protected void onNetReload(View v) {

    }

    /**
     * Runs on the worker thread. options2Items and options3Items are appended to, not replaced, so
     * this must run only once, which the thread check in mHandler ensures.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(mActivity, "province.json");//获取json文件数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        //  添加省份数据
        options1Items = jsonBean;
        // Each province i adds one city list and one list of area lists, keeping all three outer
        // lists the same length; a province with cities "a" and "b", where "b" has no areas, adds
        // ["a","b"] and [[...areas of a], [""]].
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的城市列表（第二级）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                // A city with no area list gets one empty entry, so the third picker always has a
                // row and the index areaPos = 0 stays valid.
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c)
                        .getArea()
                        .size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);
                    }
                }
                Province_AreaList.add(City_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        // After a parse error, parseData has already sent MSG_LOAD_FAILED, but this still sends
        // MSG_LOAD_SUCCESS, so isLoaded becomes true with whatever entries were parsed.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is converted on its own with Gson; any exception, including a non-object
     * element for which optJSONObject returns null, stops the loop and returns the entries parsed
     * so far.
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
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * messages sent from the worker are handled on that thread, where isLoaded is set.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // This is the only place isLoaded is set, and nothing resets it to false.
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };
    /**
     * Read by ShowPickerView to refuse the city and area pickers until region data has been built.
     */
    private boolean isLoaded = false;
}

/*
 * Collects part-search filters and passes them to the part list screen, together with the order
 * details it received from the launching screen. Clicking the vehicle, origin or brand field sends
 * a dictionary request through CQDHelper, using service 70053 with a Key. Clicking the warehouse
 * field sends service 70707. Each reply arrives in onSuccess, which fills the matching cached list
 * and opens a dropdown anchored to that field. reqType is the shared state that tells onSuccess
 * which dictionary list a 70053 reply belongs to, so it is set before each request. Once a list is
 * filled, later clicks show it without a request.
 */
package com.caldevex.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.inface.StringCallback;
import com.telbefen.utils.JsonUtils;
import com.caldevex.activity.model.CqdPartListAdapActivity;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.BackListBean;
import com.caldevex.bean.backBean.PartsDictBean;
import com.caldevex.bean.backBean.WareHouseBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.ui.CustomerDialog;
import com.caldevex.utils.BillSpinnerUtils;
import com.caldevex.utils.PopupWindowUtils;

import java.util.ArrayList;
import java.util.List;

public class CqdPartsQueryActivity extends BaseActivity implements BaseCallback {

    private TextView teName,teCar,teOrigin,teBrand,teWare,teRemove;
    private EditText editCode;
    private Button btnSearch;
    private CheckBox checkBox;

    private BillSpinnerUtils spinnerUtils;
    private PopupWindowUtils popWinUtils;
    private PopupWindow popupWindow;
    private View popView;

    private Intent intent;
    /**
     * Cached dropdown entries, one list per filter field. Each stays empty until its first reply
     * with entries, and this class only appends to them and never clears them.
     */
    private List<String> brandList = new ArrayList<>();
    private List<String> originList = new ArrayList<>();
    private List<String> carList = new ArrayList<>();
    private List<String> wareList = new ArrayList<>();

    /**
     * Which list a pending 70053 reply fills: 0 is vehicle, 1 is origin and 2 is brand. 3 marks
     * the warehouse request, whose reply is routed by its own service code instead.
     */
    private int reqType = 0;
    private BackListBean listBean;
    private BaseBean baseBean;
    private JSONObject dictObj;
    private ReqBaseBean reqBaseBean;
    private CQDHelper helper;
    private CustomerDialog customerDialog;

    /**
     * Order details taken from the launching intent. They are not edited here and are copied
     * unchanged into the search intent.
     */
    private String customerName;
    private String xsCode;
    private String strLogis;
    private String strInter;
    private String strRemarks;
    private String strFetchType;
    private String strReceiptType;
    private String strPay;
    private String strTime;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cqd_parts_query;
    }

    @Override
    public void initViews() {
        // Extras are read with getStringExtra, so a key absent from the launching intent leaves
        // its field null, and null is forwarded on search.
        intent = getIntent();
        editCode = (EditText) findView(R.id.cqd_parts_query_edit_code);
        teName = (TextView) findView(R.id.cqd_parts_query_text_name);
        teCar = (TextView) findView(R.id.cqd_parts_query_text_car);
        teOrigin = (TextView) findView(R.id.cqd_parts_query_text_origin);
        teBrand = (TextView) findView(R.id.cqd_parts_query_text_brand);
        teWare = (TextView) findView(R.id.cqd_parts_query_text_ware);
        btnSearch = (Button) findView(R.id.cqd_parts_query_btn_search);
        checkBox= (CheckBox) findView(R.id.cqd_parts_query_check);
        teRemove= (TextView) findView(R.id.cqd_parts_query_btn_remove);

        customerName = intent.getStringExtra("customerName");
        strPay = intent.getStringExtra("payType");
        strFetchType = intent.getStringExtra("fetchType");
        strReceiptType = intent.getStringExtra("receiptType");
        xsCode = intent.getStringExtra("xsCode");
        strLogis = intent.getStringExtra("strLogis");
        strInter = intent.getStringExtra("strInter");
        strRemarks = intent.getStringExtra("strRemarks");
        strTime = intent.getStringExtra("strTime");

        // The helper reports results back to this activity through the BaseCallback methods below.
        helper = new CQDHelper(mActivity,this);
        spinnerUtils = new BillSpinnerUtils();
    }

    @Override
    public void initListener() {
        // The code field and the check box are read only at search time, so they need no listener.
        teName.setOnClickListener(this);
        teCar.setOnClickListener(this);
        teOrigin.setOnClickListener(this);
        teBrand.setOnClickListener(this);
        teWare.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        teRemove.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.cqd_parts_query_text_name:
                onCustomerDialog();
                break;
            case R.id.cqd_parts_query_text_car:
                //获取数据
                if (carList.isEmpty()){
                    reqType = 0;
                    dictObj = new JSONObject();
                    dictObj.put("Code",70053);
                    dictObj.put("Key","Mode");
                    dictObj.put("Value","");
                    reqBaseBean = new ReqBaseBean(dictObj);
                    showProgressDialog();
                    helper.onDoService(70053, JSON.toJSON(reqBaseBean).toString());
                }else{
                    showPopupWindow(teCar,carList);
                }
                break;
            case R.id.cqd_parts_query_text_origin:
                //获取数据
                if (originList.isEmpty()){
                    reqType = 1;
                    dictObj = new JSONObject();
                    dictObj.put("Code",70053);
                    dictObj.put("Key","Origin");
                    dictObj.put("Value","");
                    reqBaseBean = new ReqBaseBean(dictObj);
                    showProgressDialog();
                    helper.onDoService(70053, JSON.toJSON(reqBaseBean).toString());
                }else{
                    showPopupWindow(teOrigin,originList);
                }
                break;
            case R.id.cqd_parts_query_text_brand:
                //获取数据
                if (brandList.isEmpty()){
                    reqType = 2;
                    dictObj = new JSONObject();
                    dictObj.put("Code",70053);
                    dictObj.put("Key","Brand");
                    dictObj.put("Value","");
                    reqBaseBean = new ReqBaseBean(dictObj);
                    showProgressDialog();
                    helper.onDoService(70053, JSON.toJSON(reqBaseBean).toString());
                }else{
                    showPopupWindow(teBrand,brandList);
                }
                break;
            case R.id.cqd_parts_query_text_ware:
                //获取数据
                if (wareList.isEmpty()){
                    reqType = 3;
                    dictObj = new JSONObject();
                    dictObj.put("Code",70707);
                    reqBaseBean = new ReqBaseBean(dictObj);
                    showProgressDialog();
                    helper.onDoService(70707, JSON.toJSON(reqBaseBean).toString());
                }else{
                    showPopupWindow(teWare,wareList);
                }
                break;
            case R.id.cqd_parts_query_btn_search:
                // 查询
                intent = new Intent(mActivity, CqdPartListAdapActivity.class);
                intent.putExtra("ComponentCode",editCode.getText().toString());
                // When the name view shows exactly this literal, an empty ComponentName is sent.
                // Any other text is sent as is, including the empty text left after clearing.
                if ( teName.getText().toString().equals("联想输入")){
                    intent.putExtra("ComponentName","");
                }else{
                    intent.putExtra("ComponentName",teName.getText().toString());
                }
                intent.putExtra("FilterZero",checkBox.isChecked());
                intent.putExtra("customerName", customerName);
                intent.putExtra("payType", strPay);
                intent.putExtra("fetchType", strFetchType);
                intent.putExtra("receiptType", strReceiptType);
                intent.putExtra("xsCode", xsCode);
                intent.putExtra("strLogis", strLogis);
                intent.putExtra("strInter", strInter);
                intent.putExtra("strRemarks", strRemarks);
                // The filter views' texts are sent whatever they show, including empty strings
                // after clearing.
                intent.putExtra("strCar",teCar.getText().toString());
                intent.putExtra("strOrigin",teOrigin.getText().toString());
                intent.putExtra("strBrand",teBrand.getText().toString());
                intent.putExtra("strWare",teWare.getText().toString());
                intent.putExtra("strTime",strTime);
                startActivity(intent);
                break;
            case R.id.cqd_parts_query_btn_remove:
                // 清空
                editCode.setText("");
                teName.setText("");
                teCar.setText("");
                teBrand.setText("");
                teWare.setText("");
                teOrigin.setText("");
                break;
        }
    }

    /**
     * Builds a new popup on every call, listing strList and positioned against downView by
     * PopupWindowUtils. Picking an item copies that string into downView and closes the popup. The
     * width is the screen width less dip2px(100), and the height wraps the list.
     */
    private void showPopupWindow( final TextView downView, final List<String> strList){
        popView = LayoutInflater.from(mActivity).inflate(R.layout.listview_layout, null);
        popupWindow = new PopupWindow(popView, JsonUtils.getScreenWidth(mActivity)-JsonUtils.dip2px(mActivity,100), LinearLayout.LayoutParams.WRAP_CONTENT);
        popWinUtils = new PopupWindowUtils();
        popWinUtils.onPayPop(mActivity,popupWindow,popView,downView);
        ListView listView = (ListView) popView.findViewById(R.id.popup_listview);
        listView.setAdapter(spinnerUtils.onPaySpinner(mActivity,strList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                downView.setText(strList.get(position));
                popupWindow.dismiss();

            }
        });
    }

    /**
     * The dialog is created once and then reused, and its callback writes the chosen text into the
     * name view. Its window is resized before every show: full screen width, screen height less
     * dip2px(50), pinned to the top.
     */
    private void onCustomerDialog(){
        if (customerDialog == null){
            customerDialog = new CustomerDialog(mActivity, R.style.inputdialog, 1, new StringCallback() {
                @Override
                public void onSuccess(String text) {
                    teName.setText(text);
                }
            });
        }

        Window dialogWindow = customerDialog.getWindow();
        WindowManager m = getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        p.height =  JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity,50);
        p.width = JsonUtils.getScreenWidth(mActivity) ; //宽度设置为屏幕宽度
        p.gravity = Gravity.TOP;
        dialogWindow.setAttributes(p);

        customerDialog.show();
    }

    @Override
    public void onSuccess(int typeCode, Object data) {
        dismissProgressDialog();
        switch (typeCode){
            //获取值
            case 70053:
                String bbbb = (String) data;
                baseBean = JSON.parseObject(bbbb,BaseBean.class);
                listBean = JSON.parseObject(baseBean.getMessage().toString(),BackListBean.class);
                // A missing or empty group leaves the target list empty and shows no popup, so the
                // next click on that field requests it again.
                if (listBean != null && listBean.getMobileDictsWEBGroup() != null && !listBean.getMobileDictsWEBGroup().isEmpty()){
                    for (int i = 0 ; i < listBean.getMobileDictsWEBGroup().size() ; i++){
                        // For example, with reqType 1 and three entries, all three values are
                        // appended to originList and then the origin popup opens.
                        if (reqType == 0){
                            carList.add(listBean.getMobileDictsWEBGroup().get(i).getValue());
                        }else if (reqType == 1){
                            originList.add(listBean.getMobileDictsWEBGroup().get(i).getValue());
                        }else if (reqType == 2){
                            brandList.add(listBean.getMobileDictsWEBGroup().get(i).getValue());
                        }
                    }
                    if (reqType == 0){
                        showPopupWindow(teCar,carList);
                    } else if (reqType == 1) {
                        showPopupWindow(teOrigin,originList);
                    }else if (reqType == 2){
                        showPopupWindow(teBrand,brandList);
                    }
                }
                break;
            case 70707:
                String aaaaa = (String) data;
                baseBean = JSON.parseObject(aaaaa,BaseBean.class);
                listBean = JSON.parseObject(baseBean.getMessage().toString(),BackListBean.class);
                // Each repository name is appended to wareList and the warehouse popup opens. A
                // missing or empty group leaves the list empty, so the next click requests it
                // again.
                if (listBean != null) {
                    if (listBean.getMobileRepositoryListGroup() != null && !listBean.getMobileRepositoryListGroup().isEmpty()) {
                        for (int i = 0; i < listBean.getMobileRepositoryListGroup().size(); i++) {
                            wareList.add(listBean.getMobileRepositoryListGroup().get(i).getRepository());
                        }
                        showPopupWindow(teWare, wareList);
                    }
                }
                break;

        }
    }


    /**
     * Left empty; this screen acts only on results delivered with a service code.
     */
    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List listData) {

    }

    @Override
    public void onError(int errCode, String message) {
        dismissProgressDialog();
    }
}

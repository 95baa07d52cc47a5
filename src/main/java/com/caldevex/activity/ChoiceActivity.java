/*
 * Shows a picker list of strings for one request code passed in the launching intent and returns
 * the tapped entry to the caller. initViews reads the code and its parameters. initData either
 * fills fixed age-range options locally or sends a CQDHelper request whose JSON body depends on
 * the code, and onSuccess turns the reply for that code into strList. onAdapter binds strList to
 * the ListView, and a tap sets the result under the request code with the entry in "resultName",
 * then finishes.
 */
package com.caldevex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.ui.BaseTopLayout;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.BackListBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.BillSpinnerUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoiceActivity extends BaseActivity implements BaseCallback {

    private BaseTopLayout      topLayout;
    private ListView           listView;
    private CQDHelper          helper;
    private View               emptyView;
    private String             strStock;
    private String             strTitle;
    private String             strKey;
    private Intent             intent;
    /**
     * Request code from the "Code" extra; it selects the request body and the reply parser in
     * onSuccess, and is also passed back as the result code.
     */
    private int                reqCode;
    private BaseBean           baseBean;
    private BackListBean       listBean;
    private ReqBaseBean        reqBean;
    private JSONObject         stockObj;
    /**
     * Entries shown in the list; filled either locally in initData or from the service reply, and
     * nulled in onDestroy.
     */
    private List<String> strList=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice;
    }

    @Override
    public void initViews() {
        helper=new CQDHelper(mActivity,this);
        intent= getIntent();
        reqCode=intent.getIntExtra("Code",0);
        strStock=intent.getStringExtra("stockName");
        strTitle=intent.getStringExtra("title");
        strKey=intent.getStringExtra("strKey");
        // Code 53 from the caller is sent and answered as 70053, so the dictionary case in
        // initData and onSuccess handles it, and the caller gets 70053 back as the result code.
        if(reqCode==53){
            reqCode=70053;
        }
        topLayout=(BaseTopLayout)findView(R.id.choice_base_top);
        listView=(ListView)findView(R.id.choice_listview);
        emptyView=findView(R.id.iv_gift);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        showProgressDialog();
        stockObj=new JSONObject();
        stockObj.put("Code",reqCode);
        // Every request carries Code; codes without a case here, such as 70707, send Code alone.
        switch (reqCode) {
            case 70715://库存位置
                stockObj.put("Repository", strStock);
                break;
            case 70913://销售人员
                stockObj.put("StoreId", strKey);
                break;
            case 70053:
                stockObj.put("Key", strKey);
                stockObj.put("Value", "");
                break;
            // This code never contacts the service: the five fixed options make strList non-empty,
            // so the branch below goes straight to onAdapter.
            case 123456789:
                strList.add("全部");
                strList.add("超过30天");
                strList.add("超过60天");
                strList.add("超过90天");
                strList.add("超过120天");
                break;

        }
        // strList is still empty for every service-backed code at this point, so emptiness is what
        // separates a local list from a remote one.
        if(strList.isEmpty()){
            reqBean = new ReqBaseBean<>(stockObj);
            helper.onDoService(reqCode, JSON.toJSON(reqBean).toString());
        }else{
            onAdapter();
        }
        topLayout.setTextTitle(strTitle);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void onSuccess(int typeCode, Object result) {
        if(strList==null){
            return;
        }
        dismissProgressDialog();
        // Each case parses the reply twice, first as a BaseBean and then its message as a
        // BackListBean, and reads one field per entry from a different group; a missing or empty
        // group shows emptyView instead. A typeCode without a case only closes the progress
        // dialog.
        switch (typeCode) {
            case 70053:
                baseBean= JSON.parseObject((String)result,BaseBean.class);
                listBean= JSON.parseObject(baseBean.getMessage().toString(),BackListBean.class);
                if(listBean!=null && listBean.getMobileDictsWEBGroup()!=null && !listBean.getMobileDictsWEBGroup().isEmpty()){
                    for (int i = 0; i < listBean.getMobileDictsWEBGroup().size(); i++) {
                        strList.add(listBean.getMobileDictsWEBGroup().get(i).getValue());
                    }
                    onAdapter();
                }else{
                    listView.setEmptyView(emptyView);
                }
                break;
            case 70707:
                baseBean= JSON.parseObject((String)result,BaseBean.class);
                listBean= JSON.parseObject(baseBean.getMessage().toString(),BackListBean.class);
                if(listBean!=null && listBean.getMobileRepositoryListGroup()!=null && !listBean.getMobileRepositoryListGroup().isEmpty()){
                    for (int i = 0; i < listBean.getMobileRepositoryListGroup().size(); i++) {
                        strList.add(listBean.getMobileRepositoryListGroup().get(i).getRepository());
                    }
                    onAdapter();
                }else{
                    listView.setEmptyView(emptyView);
                }
                break;
            case 70715://库存位置
                baseBean= JSON.parseObject((String)result,BaseBean.class);
                listBean= JSON.parseObject(baseBean.getMessage().toString(),BackListBean.class);
                if(listBean!=null && listBean.getMobileLocationsGroup()!=null && !listBean.getMobileLocationsGroup().isEmpty()){
                    for (int i = 0; i < listBean.getMobileLocationsGroup().size(); i++) {
                        strList.add(listBean.getMobileLocationsGroup().get(i).getLocation());
                    }
                    onAdapter();
                }else{
                    listView.setEmptyView(emptyView);
                }
                break;
            case 70913://销售人员
                baseBean= JSON.parseObject((String)result,BaseBean.class);
                listBean= JSON.parseObject(baseBean.getMessage().toString(),BackListBean.class);
                if(listBean!=null && listBean.getMobileLoginUserListGroup()!=null && !listBean.getMobileLoginUserListGroup().isEmpty()){
                    for (int i = 0; i < listBean.getMobileLoginUserListGroup().size(); i++) {
                        strList.add(listBean.getMobileLoginUserListGroup().get(i).getUserName());
                    }
                    onAdapter();
                }else{
                    listView.setEmptyView(emptyView);
                }
                break;
        }
    }

    /**
     * Also called directly from initData for the local list, so it closes the progress dialog
     * opened there.
     */
    private void onAdapter() {
        dismissProgressDialog();
        listView.setAdapter(BillSpinnerUtils.onPaySpinner(mActivity,strList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                intent=new Intent();
                intent.putExtra("resultName",strList.get(position));
                // The result code is reqCode rather than a standard result constant, so the caller
                // tells replies apart by code; for the input 53 that is 70053.
                mActivity.setResult(reqCode,intent);
                finish();
            }
        });
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String message) {
        // On failure the list stays empty and only the service message is shown as a toast.
        dismissProgressDialog();
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing and nulling the list after super.onDestroy means a service callback arriving
        // later finds strList null and is ignored.
        if(strList!=null){
            strList.clear();
            strList=null;
        }
    }
}

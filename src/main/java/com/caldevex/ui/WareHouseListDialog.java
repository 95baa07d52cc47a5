/*
 * Dialog that requests the warehouse list from service 70707 as soon as it is built and lets the
 * user pick one. onSuccess collects each group's repository name into strList and binds that list
 * to the ListView. A tap stores the chosen name in MySelfInfo as the stock house and closes the
 * dialog. A missing or empty list closes the dialog with a toast instead.
 */
package com.caldevex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.ToastUtils;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.BackListBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.BillSpinnerUtils;
import com.caldevex.utils.MySelfInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择仓库
 */
public class WareHouseListDialog extends Dialog implements BaseCallback {

    private ListView listView;
    private Activity mActivity;
    /**
     * The adapter is built from this list, so tapped position i maps to strList entry i.
     */
    private List<String> strList = new ArrayList<>();

    private CQDHelper helper;
    private BaseBean baseBean;
    private BackListBean listBean;


    public WareHouseListDialog(@NonNull Activity context, @StyleRes int themeResId) {
        super(context, themeResId);
        mActivity = context;
        setContentView(R.layout.dialog_ware_list_);
        initView();
    }

    private void initView() {
        listView = findViewById(R.id.dialog_ware_list_listview);
        helper = new CQDHelper(mActivity, this);
        JSONObject wareObj = new JSONObject();
        wareObj.put("Code", 70707);
        ReqBaseBean reqBean = new ReqBaseBean<JSONObject>(wareObj);
        // The request goes out during construction, before show, so a reply may arrive before or
        // after the dialog appears.
        helper.onDoService(70707, JSON.toJSON(reqBean).toString());

    }

    @Override
    public void onSuccess(int typeCode, Object response) {
        // The response string is parsed twice: first the envelope, then its message as
        // BackListBean.
        baseBean = JSON.parseObject((String) response, BaseBean.class);
        listBean = JSON.parseObject(baseBean.getMessage().toString(), BackListBean.class);
        if (listBean.getMobileRepositoryListGroup() != null && !listBean.getMobileRepositoryListGroup().isEmpty()) {
            for (int i = 0; i < listBean.getMobileRepositoryListGroup().size(); i++) {
                strList.add(listBean.getMobileRepositoryListGroup().get(i).getRepository());
            }
            onAdapter();
        } else {
            dismiss();
            ToastUtils.showShort(mActivity, "没有仓库列表");
        }
    }

    private void onAdapter(){
        listView.setAdapter(BillSpinnerUtils.onPaySpinner(mActivity, strList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Nothing is returned to the caller. Other code reads the choice from MySelfInfo.
                dismiss();
                MySelfInfo.getInstance().setMyStockHouse(strList.get(i));
            }
        });
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    /**
     * A failure leaves the dialog open with an empty list and no message.
     */
    @Override
    public void onError(int errCode, String message) {

    }
}

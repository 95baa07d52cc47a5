/*
 * Edits an inventory item's stock details through quantity, price, warranty and remarks fields
 * plus warehouse and location pickers. The first tap on the warehouse field fetches the warehouse
 * list from service 70707, caches the names in wareList and shows them in a popup list. Later taps
 * show the cached names without a request. Picking a row writes that name into the field the popup
 * is anchored to and closes the popup.
 */
package com.caldevex.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.JsonUtils;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.backBean.BackListBean;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.bean.backBean.WareHouseBean;
import com.caldevex.bean.reqbean.ReqBaseBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.CQDHelper;
import com.caldevex.utils.BillSpinnerUtils;
import com.caldevex.utils.PopupWindowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 修改库存的弹窗
 */
public class MobifyStockDialog extends Dialog implements View.OnClickListener, BaseCallback {
    /**
     * Rebuilt on each showPopupWindow call, so it refers to the popup most recently shown.
     */
    private PopupWindow popupWindow;

    private View popView;

    private Button btnConfim, btnCancel;

    private Activity mActivity;

    private TextView textWare, textPostion;

    private InventoriesGroupBean groupBean;

    private EditText editNum, editCostPrice, editSalePrice, editWhoPrice, editWarr, editRemarks;

    private CQDHelper helper;

    private JSONObject stockObj, posObj;

    private BaseBean baseBean;

    private BackListBean listBean;

    private PopupWindowUtils popWinUtils;

    /**
     * Cached warehouse names; empty means not loaded yet, so a reply with no warehouses leaves it
     * empty and the next tap requests again.
     */
    private List<String> wareList = new ArrayList<>();

    private ReqBaseBean reqBean;

    public MobifyStockDialog(@NonNull Activity context, @StyleRes int themeResId, InventoriesGroupBean groupBean) {
        super(context, themeResId);
        mActivity = context;
        this.groupBean = groupBean;
        setContentView(R.layout.dialog_mobify_stock);
        initView();
    }

    private void initView() {
        // Passing this as the callback routes service replies to onSuccess and onError below.
        helper = new CQDHelper(mActivity, this);
        editNum = (EditText) findViewById(R.id.dialog_mobify_stock_edit_num);
        editCostPrice = (EditText) findViewById(R.id.dialog_mobify_stock_edit_cost_price);
        editSalePrice = (EditText) findViewById(R.id.dialog_mobify_stock_edit_sale_price);
        editWhoPrice = (EditText) findViewById(R.id.dialog_mobify_stock_edit_who_price);
        editWarr = (EditText) findViewById(R.id.dialog_mobify_stock_edit_warranty);
        editRemarks = (EditText) findViewById(R.id.dialog_mobify_stock_edit_remarks);
        textWare = (TextView) findViewById(R.id.dialog_mobify_stock_text_ware);
        textPostion = (TextView) findViewById(R.id.dialog_mobify_stock_text_ware_postion);
        btnConfim = (Button) findViewById(R.id.dia_sale_top_btn_confim);
        btnCancel = (Button) findViewById(R.id.dia_sale_top_btn_cancel);
        textPostion.setOnClickListener(this);
        textWare.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnConfim.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_mobify_stock_text_ware:
                if (wareList.isEmpty()) {
                    stockObj = new JSONObject();
                    stockObj.put("Code", 70707);
                    reqBean = new ReqBaseBean(stockObj);
                    // The reply is handled in onSuccess under code 70707, which then opens the
                    // popup.
                    helper.onDoService(70707, JSON.toJSON(reqBean).toString());
                } else {
                    showPopupWindow(textWare, wareList);
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, Object result) {
        switch (typeCode) {
            case 70707:
                String json = (String) result;
                baseBean = JSON.parseObject(json, BaseBean.class);
                // The message part of the reply is parsed again as a BackListBean holding the
                // warehouse group.
                listBean = JSON.parseObject(baseBean.getMessage().toString(), BackListBean.class);
                // A null or empty group adds nothing, and the popup below still opens, then with
                // an empty list.
                if (listBean.getMobileRepositoryListGroup() != null) {
                    if (!listBean.getMobileRepositoryListGroup().isEmpty()) {
                        for (int i = 0; i < listBean.getMobileRepositoryListGroup().size(); i++) {
                            // Each group element is cast to WareHouseBean and only its repository
                            // name is kept.
                            wareList.add(((WareHouseBean) listBean.getMobileRepositoryListGroup().get(i)).getRepository());
                        }
                    }
                }
                showPopupWindow(textWare, wareList);
                break;
        }
    }

    private void showPopupWindow(final TextView downView, final List<String> strList) {
        popView = LayoutInflater.from(mActivity).inflate(R.layout.listview_layout, null);
        // The popup is the screen width less 100 dp wide and as tall as its content needs.
        popupWindow = new PopupWindow(popView, JsonUtils.getScreenWidth(mActivity)
                - JsonUtils.dip2px(mActivity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWinUtils = new PopupWindowUtils();
        // Placement relative to downView is left to PopupWindowUtils.onPayPop.
        popWinUtils.onPayPop(mActivity, popupWindow, popView, downView);
        ListView listView = (ListView) popView.findViewById(R.id.popup_listview);
        // Rows come from the adapter BillSpinnerUtils builds over strList.
        listView.setAdapter(BillSpinnerUtils.onPaySpinner(mActivity, strList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                // position indexes strList, the same list the adapter was built from, so the
                // chosen row's text lands in downView.
                downView.setText(strList.get(position));
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onSuccess(int typeCode, List dataList) {

    }

    @Override
    public void onError(int errCode, String message) {

    }
}

/*
 * Offers one text field and a search button. An empty field opens the OE search screen with a
 * fixed default OE code, and any other text is sent as a VIN to a lookup endpoint. A VIN reply
 * whose result holds a non-empty vehicleList opens the EPC query screen for the first vehicle. A
 * reply with no result shows its code and message, while an empty list or a failed request only
 * closes the progress dialog.
 */
package com.caldevex.activity.epc;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caldevex.CQDValue;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.epc.DataEntity;
import com.caldevex.bean.epc.EpcBean;
import com.caldevex.bean.epc.PecJsonBean;
import com.caldevex.bean.epc.SearchVINBean;
import com.caldevex.hj.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class QRCodeActivity extends BaseActivity {
    private EditText editText;
    private Button btnSearch;
    private Intent intent;
    private PecJsonBean pecJsonBean;
    private DataEntity dataEntity;
    /**
     * Vehicles from the last VIN reply; onVINIntent reads only element 0, so it must run only
     * after a non-empty list has been stored.
     */
    private List<SearchVINBean> leftList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initViews() {
        editText = (EditText) findView(R.id.parts_search_edit);
        btnSearch = (Button) findView(R.id.parts_search_btn_search);
    }

    @Override
    public void initListener() {
        btnSearch.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.parts_search_btn_search:
                // The choice depends only on whether the field is empty.
                if (editText.getText().toString().equals("")) {
                    onOEIntent();
                } else {
                    onVINCode();
                }
                break;
        }
    }

    /**
     * VIN 码搜索
     */
    private void onVINCode() {
        showProgressDialog();
        pecJsonBean = new PecJsonBean();
        dataEntity = new DataEntity();
        dataEntity.setVinCode(editText.getText().toString());
        pecJsonBean.setData(dataEntity);
        // The URL is CQDValue.EMU_HTTP with the fixed suffix 111001 appended, and the body is the
        // PecJsonBean carrying vinCode, sent as JSON. Tagging the request with this activity lets
        // OkGo cancel it by that tag, and each button press sends a new request.
        OkGo.<String>post(CQDValue.EMU_HTTP + "111001")
                .tag(this)
                .upJson(JSON.toJSON(pecJsonBean).toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EpcBean baseBean = JSON
                                .parseObject(response.body().toString(), EpcBean.class);

                        // A refused lookup shows the reply's code and message.
                        if (baseBean.getResult() != null) {
                            // The result object is turned back into text and parsed again so that
                            // its vehicleList field can be read as a JSON string and mapped to
                            // SearchVINBean items.
                            JSONObject jsonObject = JSON.parseObject(baseBean
                                    .getResult().toString());

                            leftList = JSON.parseArray(
                                    jsonObject.getString("vehicleList"),
                                    SearchVINBean.class);
                            // Every branch closes the dialog; an empty or missing vehicleList
                            // gives no message, so the user only sees the dialog disappear.
                            if (leftList != null && !leftList.isEmpty()) {
                                dismissProgressDialog();
                                onVINIntent();
                            } else {
                                dismissProgressDialog();
                            }


                        } else {
                            dismissProgressDialog();
                            showToast("错误： " + baseBean.getCode() + "---" + baseBean.getMessasge());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissProgressDialog();
                        // A failure is only logged; String.valueOf prints a null body as the text
                        // null.
                        Log.e("sssd", "数据请求失败了" + String.valueOf(response.body()));
                    }
                });
    }

    /**
     * VIN码跳转
     */
    private void onVINIntent() {
        // Passes the first vehicle's vehicleId, brandCode, family name as carName, remark and
        // brandId; if the VIN matched several vehicles, the rest are ignored.
        intent = new Intent(mActivity, EPCQueryActivity.class);
        intent.putExtra("vehicleId", leftList.get(0).getVehicleId());
        intent.putExtra("brandCode", leftList.get(0).getBrandCode());
        intent.putExtra("carName", leftList.get(0).getFamilyName());
        intent.putExtra("remark", leftList.get(0).getRemark());
        intent.putExtra("brandId", leftList.get(0).getBrandId());
        startActivity(intent);
    }

    /**
     * OE码跳转
     */
    private void onOEIntent() {
        intent = new Intent(mActivity, EPCSearchOEActivity.class);
        // processClick reaches this method only with an empty field, so on that path the fixed
        // default code is sent; the else branch forwards typed text as oeCode.
        if (editText.getText().toString().equals("")) {
            intent.putExtra("oeCode", "8R0 807 107 L GRU");
        } else {
            intent.putExtra("oeCode", editText.getText().toString());
        }
        startActivity(intent);
    }
}

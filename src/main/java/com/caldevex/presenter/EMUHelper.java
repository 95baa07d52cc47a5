/*
 * Posts JSON requests to three endpoints under EMU_HTTP and hands the decoded lists to a shared
 * BaseCallback, each under its own request code: 1 for the left list, 2 for the right list and 3
 * for car models. Every success handler parses the reply as an EpcBean, re-parses its result as a
 * JSON object and pulls one named array out of it. On transport failure each method calls
 * onSuccess, not onError, with the string "error", so a code's payload may be either a list or
 * that string.
 */
package com.caldevex.presenter;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.caldevex.CQDValue;
import com.caldevex.bean.epc.CarModelsBean;
import com.caldevex.bean.epc.EMULeftBean;
import com.caldevex.bean.epc.EMURightBean;
import com.caldevex.bean.epc.EpcBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class EMUHelper {

    private Activity mContext;
    private BaseCallback callback;

    public EMUHelper(Activity context, BaseCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    public void onEMULeftList(String strJson) {

        // The request is tagged with this helper rather than the Activity, so a cancel by tag must
        // use the helper object.
        OkGo.<String>post(CQDValue.EMU_HTTP + CQDValue.EMU_LEFT)
                .tag(this)
                .upJson(strJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EpcBean baseBean = JSON.parseObject(response.body().toString(), EpcBean.class);
                        // Without a result, the EpcBean's code and message are joined for onError;
                        // for example, code 500 and message "bad" give "错误： 500---bad".
                        if (baseBean.getResult() != null) {
                            JSONObject strResult = JSON.parseObject(baseBean.getResult().toString());
                            // The result is turned back into JSON text and parsed again, because
                            // its array sits under the key familyList inside it.
                            List<EMULeftBean> leftList = JSON.parseArray(strResult.getString("familyList"), EMULeftBean.class);
                            callback.onSuccess(1, leftList);
                        } else {
                            callback.onError(1, "错误： " + baseBean.getCode() + "---" + baseBean.getMessasge());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                        Log.e("sssd", "数据请求失败了" + response.body());
                        // The caller's onSuccess for code 1 must accept this String as well as a
                        // List<EMULeftBean>.
                        callback.onSuccess(1, "error");
                    }
                });

    }


    public void onEMURigthList(String strJson) {

        OkGo.<String>post(CQDValue.EMU_HTTP + CQDValue.EMU_RIGHT)
                .tag(this)
                .upJson(strJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EpcBean baseBean = JSON.parseObject(response.body().toString(), EpcBean.class);
                        if (baseBean.getResult() != null) {
                            JSONObject strResult = JSON.parseObject(baseBean.getResult().toString());
                            // This follows the same pattern as the left list but reads groupList.
                            // The list is delivered under code 2, and the error text leaves out
                            // the code.
                            List<EMURightBean> leftList = JSON.parseArray(strResult.getString("groupList"), EMURightBean.class);
                            callback.onSuccess(2, leftList);
                        } else {
                            callback.onError(2, "错误： " + baseBean.getMessasge());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        Log.e("sssd", "数据请求失败了" + response.body());
                        callback.onSuccess(2, "error");
                    }
                });
    }

    public void onCarModels(String strJson) {
        OkGo.<String>post(CQDValue.EMU_HTTP + CQDValue.EMU_MODELS)
                .tag(this)
                .upJson(strJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EpcBean baseBean = JSON.parseObject(response.body().toString(), EpcBean.class);
                        if (baseBean.getResult() != null) {
                            JSONObject strResult = JSON.parseObject(baseBean.getResult().toString());
                            // Reads vehicleList from the result and delivers it as CarModelsBean
                            // items under code 3.
                            List<CarModelsBean> leftList = JSON.parseArray(strResult.getString("vehicleList"), CarModelsBean.class);
                            callback.onSuccess(3, leftList);
                        } else {
                            callback.onError(3, "错误： " + baseBean.getMessasge());
                        }
                    }

                    // Failure here is reported under code 3, so it reaches the models
                    // handler.
                    @Override
                    public void onError(Response<String> response) {
                        Log.e("sssd", "数据请求失败了" + response.body());
                        callback.onSuccess(3, "error");
                    }
                });
    }
}

/*
 * Sends a JSON body to the login service endpoint and reports the outcome to a BaseCallback. The
 * reply is parsed as an ErrorBean. The caller's reqCode is passed back unchanged on every path, so
 * one callback can tell several requests apart.
 */
package com.caldevex.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.telbefen.inface.BaseCallback;
import com.caldevex.CQDValue;
import com.caldevex.bean.backBean.ErrorBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class CQDHelper {

    private Activity mContext;
    private BaseCallback callback;

    public CQDHelper(Activity context, BaseCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    public void onDoService(final int reqCode, String strJson) {

        // The request is tagged with the Activity, so OkGo can cancel it by that tag.
        OkGo.<String>post(CQDValue.LOGIN_SERVICE)
                .tag(mContext)
                .upJson(strJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ErrorBean errorBean = JSON.parseObject(response.body().toString(), ErrorBean.class);
                        // A reply counts as success when it has no message block or no
                        // errorMessage.
                        if (errorBean == null || errorBean.getMessage() == null
                                || errorBean.getMessage().getErrorMessage() == null) {
                            callback.onSuccess(reqCode, response.body().toString());
                        } else if (errorBean.getMessage().getErrorMessage().getErrCode().equals("9999")) {
                            callback.onError(reqCode, "" + errorBean.getMessage().getErrorMessage().getErrMsg());
                        } else {
                            callback.onError(reqCode, "" + errorBean.getMessage().getErrorMessage().getErrMsg());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        Throwable throwable = response.getException();
                        // The callback gets a fixed message in place of the exception's text.
                        callback.onError(reqCode, "网络数据请求失败，请稍后重试");
                    }
                });

    }

}

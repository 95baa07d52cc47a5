/*
 * Builds a login request from user name, password and auth code and posts it to the login service.
 * On success it copies the returned account fields into MySelfInfo before signalling the callback
 * with code 1. logType picks how failure is handled. With 1, the helper shows a toast, opens
 * LoginActivity and finishes the current screen; if the request itself fails, it also calls
 * onError first. With any other value, failure is reported only through the callback.
 */
package com.caldevex.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telbefen.inface.BaseCallback;
import com.telbefen.utils.TimeUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.LoginActivity;
import com.caldevex.bean.BaseBean;
import com.caldevex.bean.LogSuccBean;
import com.caldevex.bean.LoginBean;
import com.caldevex.utils.MySelfInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 用途：调用登陆业务，返回登陆数据的信息
 */
public class LoginHelper {

    private Context mContext;
    private BaseCallback callback;


    public LoginHelper(Context context, BaseCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    public void onLogin(String userName, String passWord, String code, final int logType) {
        LoginBean loginBean = new LoginBean();
        loginBean.setCode("70901");
        loginBean.setAuthCode(code);
        loginBean.setLoginID(userName);
        loginBean.setLoginPwd(passWord);
        // requestID is the value of TimeUtils.getNowMills() rendered as text by string
        // concatenation.
        loginBean.setRequestID(TimeUtils.getNowMills() + "");
        BaseBean baseBean = new BaseBean();
        // The LoginBean is nested under message in a BaseBean, and the whole envelope is
        // serialised with JSON.toJSON before upload.
        baseBean.setMessage(loginBean);
        OkGo.<String>post(CQDValue.LOGIN_SERVICE)
                .tag(mContext)
                .upJson(JSON.toJSON(baseBean).toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean backBean = JSON.parseObject(response.body().toString(), BaseBean.class);
                        // The message field is turned back into JSON text and parsed again as a
                        // LogSuccBean. The ternary avoids calling toString on a null message.
                        LogSuccBean logSuccBean = backBean.getMessage() == null ? null : JSON.parseObject(backBean.getMessage().toString(), LogSuccBean.class);
                        // A missing message or companyName is treated as a failed login.
                        if (logSuccBean == null || logSuccBean.getCompanyName() == null) {
                            // logType 1 casts mContext to Activity in order to finish it, so
                            // callers using that type must pass an Activity.
                            if (logType == 1) {
                                Toast.makeText(mContext, "出现错误，请重新登录", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                                ((Activity) mContext).finish();
                            } else {
                                callback.onError(1, "账号密码错误");
                            }
                        } else {
                            // All seven fields are written before callback.onSuccess is called, in
                            // that order.
                            MySelfInfo.getInstance().setMyName(logSuccBean.getCompanyName());
                            MySelfInfo.getInstance().setMyStore(logSuccBean.getStore());
                            MySelfInfo.getInstance().setMyUserName(logSuccBean.getUserName());
                            MySelfInfo.getInstance().setMyRights(logSuccBean.getRights());
                            MySelfInfo.getInstance().setMyShopName(logSuccBean.getMallUserName());
                            MySelfInfo.getInstance().setMyShopPass(logSuccBean.getMallUserPwd());
                            MySelfInfo.getInstance().setLoginID(logSuccBean.getLoginID());
                            callback.onSuccess(1, "success");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // With logType 1 the callback's onError runs first and the redirect to
                        // LoginActivity follows, so both happen.
                        super.onError(response);
                        Throwable throwable = response.getException();
                        callback.onError(1, throwable.getMessage());
                        if (logType == 1) {
                            Toast.makeText(mContext, "出现错误，请重新登录", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                            ((Activity) mContext).finish();
                        }
                    }
                });
    }

}

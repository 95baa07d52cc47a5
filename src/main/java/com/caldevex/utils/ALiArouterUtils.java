/*
 * ARouter interceptor that checks each navigation against the login-required paths from
 * ARouterUtils.onData. For a listed path it reads the user name from the MySelfInfo singleton. A
 * blank name opens MainActivity with the extra logType=isLog and interrupts the navigation. A set
 * name, or any unlisted path, lets the postcard continue. Every branch of process calls exactly
 * one of onContinue or onInterrupt.
 */
package com.caldevex.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.telbefen.utils.StringUtils;
import com.telbefen.utils.Utils;
import com.caldevex.activity.MainActivity;

/**
 * 拦截器
 */
@Interceptor(priority = 7)
public class ALiArouterUtils implements IInterceptor {
    Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        boolean isEqu = false;
        // onData rebuilds the list on each call, so both the size check and the lookup get a
        // freshly filled list on every iteration. Matching is exact string equality on the
        // postcard path.
        for (int i = 0; i < ARouterUtils.onData().size(); i++) {
            if (ARouterUtils.onData().get(i).equals(postcard.getPath())) {
                isEqu = true;
                break;
            }
        }

        if (isEqu) {//需要校验用户是否已经登录的页面
            // A blank name counts as not logged in, and the postcard is interrupted here, so the
            // navigation ends while MainActivity opens.
            if (StringUtils.isBlank(MySelfInfo.getInstance().getMyName())) {//如果没有登录就重定向
                MainLooper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent mIntent = new Intent(Utils.getApp(), MainActivity.class);
                        mIntent.putExtra("logType", "isLog");
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Utils.getApp().startActivity(mIntent);
                    }
                });
                callback.onInterrupt(new RuntimeException("User not logged in"));
            } else {//如果已经登录
                callback.onContinue(postcard);
            }

        } else {//不需要校验的页面直接放行
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}

package com.caldevex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caldevex.utils.MySelfInfo;

import cn.jpush.android.api.JPushInterface;

/**
 * Gets the notification the user opened from the push service. Its extras carry the route
 * ("arouter") and the order code ("code"); both are kept in MySelfInfo and the route is opened
 * through ARouter. When ALiArouterUtils holds the route back for a re-login, the kept values let
 * MainActivity open it afterwards through PushIntentUtils; once the route arrives it is cleared.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only opened notifications matter. Received broadcasts and any other action return with
        // no effect.
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        JSONObject extra = JSON.parseObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        // parseObject gives null for null or empty extras. Without a route there is nothing to
        // keep or open.
        if (extra == null || TextUtils.isEmpty(extra.getString("arouter"))) {
            return;
        }
        // The route is stored before navigating, so that if an interceptor holds it back,
        // MainActivity can still open it later. onArrival clears it.
        MySelfInfo.getInstance().setStrArouter(extra.getString("arouter"));
        MySelfInfo.getInstance().setStrPushCode(extra.getString("code"));
        ARouter.getInstance().build(extra.getString("arouter"))
                .withString("Codes", extra.getString("code")).withInt("key", 0)
                .navigation(context, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        MySelfInfo.getInstance().setStrArouter("");
                    }
                });
    }
}

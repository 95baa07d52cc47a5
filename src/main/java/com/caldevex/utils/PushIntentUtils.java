/*
 * Opens the page for a stored push route, then clears the route.
 */
package com.caldevex.utils;

public class PushIntentUtils {
    public final static String ORDER_DETA = "详情";

    public static void sendIntent() {
        switch (MySelfInfo.getInstance().getStrArouter()) {
            case ARouterUtils.ORDER_DETA_URL:
                ARouterUtils.onIntent(MySelfInfo.getInstance().getStrArouter(),
                        "Codes", MySelfInfo.getInstance().getStrPushCode(), "key", 0);
                break;
        }
        // The route is cleared after the switch, so a pending route is consumed once even when it
        // matched no case.
        MySelfInfo.getInstance().setStrArouter("");
    }
}

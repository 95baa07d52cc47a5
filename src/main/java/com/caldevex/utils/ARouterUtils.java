/*
 * Holds the route paths that the login interceptor guards and wraps ARouter navigation with a
 * right-slide transition, either bare or carrying one string extra and one int extra.
 */
package com.caldevex.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telbefen.R;

import java.util.ArrayList;
import java.util.List;

public class ARouterUtils {
    /**
     * ARouter 需要验证的单据详情页
     */
    public static final String ORDER_DETA_URL = "/activity/OrderDetaActivity";
    /**
     * 保存所有url
     */
    public static List<String> mARList = new ArrayList<>();

    /**
     * 所有添加都放到onData
     */
    public static List onData() {
        //清空
        mARList.clear();
        // The list is cleared before adding, so each call returns the same shared list holding
        // only this one path, with no duplicates piling up from repeated calls.
        mARList.add(ORDER_DETA_URL);
        return mARList;
    }

    /**
     * 默认跳转没有值的
     */
    public static void onIntent(String strAddress) {
        ARouter.getInstance().build(strAddress)
                .withTransition(R.anim.base_slide_right_in, com.caldevex.hj.R.anim.base_slide_right_out).navigation();
    }


    /**
     * 带值跳转
     */
    public static void onIntent(String strAddress, String strKey, String strValue, String intKey, int intValue) {
        ARouter.getInstance().build(strAddress).withString(strKey, strValue).withInt(intKey, intValue)
                .withTransition(R.anim.base_slide_right_in, com.caldevex.hj.R.anim.base_slide_right_out).navigation();
    }
}

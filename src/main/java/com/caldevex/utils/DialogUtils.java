/*
 * Opens a SaleBillDialog centered on the screen and sized to the screen minus fixed margins,
 * passing every argument straight to its constructor.
 */
package com.caldevex.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.telbefen.utils.JsonUtils;
import com.caldevex.bean.backBean.InventoriesGroupBean;
import com.caldevex.hj.R;
import com.caldevex.ui.SaleBillDialog;

public class DialogUtils {
    public static void onDictDialog(Activity mActivity, int goodNum, float printPrice, float sellPrice
            , InventoriesGroupBean groupBean, JSONObject reqNewObj, int onPostion, int jsonInt) {

        SaleBillDialog billDialog = new SaleBillDialog(mActivity, R.style.floag_dialog, goodNum, printPrice, sellPrice
                , groupBean, reqNewObj, onPostion, jsonInt);
        Window window = billDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置dialog的宽高为屏幕的宽高减去边距
        lp.width = JsonUtils.getScreenWidth(mActivity) - JsonUtils.dip2px(mActivity, 40.0F);
        lp.height = JsonUtils.getScreenHeight(mActivity) - JsonUtils.dip2px(mActivity, 100.0F);
        //设置window的属性
        window.setAttributes(lp);
        billDialog.show();
    }
}

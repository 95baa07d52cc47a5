/*
 * Talks to the shop service. onShopLogin signs a JSON parameter map and posts it to a
 * caller-chosen path. onShopFile uploads a local image or, for a path that already contains
 * "http", returns an address built without any request. Both treat a result of "1" or "0" as
 * success and pass the datas field on as a string, which is empty when datas is absent. Otherwise
 * they send the server's message or a fixed text to onError under the caller's reqCode.
 */
package com.caldevex.presenter;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.caldevex.CQDValue;
import com.caldevex.bean.shopbean.UpImgSuccBean;
import com.caldevex.callback.ShopBaseBack;
import com.caldevex.utils.JsonLogUtils;
import com.caldevex.utils.SignUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Map;

public class ShopHelper {

    private Activity mContext;
    private BaseCallback callback;


    public ShopHelper(Activity context, BaseCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    public void onShopLogin(final int reqCode, JSONObject jsonObject, String httpUrl) {

        // The map is the caller's JSONObject itself, which fastjson implements as a Map, so adding
        // sign changes the object the caller passed in.
        Map<String, Object> map = jsonObject;
        // The signature is computed before the sign key is added. If the same object is passed
        // again, its old sign entry is already in the map handed to getSign.
        String sign = SignUtil.getSign(map);
        //加入签名
        map.put("sign", sign);
        JsonLogUtils.e("云商参数  " + JSON.toJSONString(map));

        // The full URL is SHOP_SERVICE followed directly by httpUrl.
        OkGo.<String>post(CQDValue.SHOP_SERVICE + httpUrl)
                .tag(mContext)
                .upJson(JSON.toJSONString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ShopBaseBack baseBack = JSON.parseObject(response.body().toString(), ShopBaseBack.class);
                        // A null parse result is reported with the same fixed text as a failed
                        // request.
                        if (baseBack != null) {
                            if (baseBack.getResult().equals("1") || baseBack.getResult().equals("0")) {
                                if (baseBack.getDatas() != null) {
                                    callback.onSuccess(reqCode, baseBack.getDatas().toString());
                                } else {
                                    callback.onSuccess(reqCode, "");
                                }
                            } else {
                                callback.onError(reqCode, baseBack.getMessage());
                            }
                        } else {
                            callback.onError(reqCode, "阿哦，服务器出问题了，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onError(reqCode, "阿哦，服务器出问题了，请稍后重试");
                    }
                });
    }

    /**
     * 上传图片文件；已是网络地址时不上传，直接按该地址返回
     */
    public void onShopFile(final int reqCode, String strFile) {
        Log.e("sssd", "准备上传图片" + strFile);
        if (strFile.indexOf("http") < 0) {
            OkGo.<String>post(CQDValue.SHOP_SERVICE + "upload/uploadFile")
                    .tag(mContext)
                    .params("file", new File(strFile))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            ShopBaseBack baseBack = JSON.parseObject(response.body().toString(), ShopBaseBack.class);
                            if (baseBack != null) {
                                if (baseBack.getResult().equals("1") || baseBack.getResult().equals("0")) {
                                    // As in onShopLogin, success without datas is delivered as an
                                    // empty string.
                                    callback.onSuccess(reqCode, baseBack.getDatas() != null ? baseBack.getDatas().toString() : "");
                                } else {
                                    callback.onError(reqCode, baseBack.getMessage());
                                }
                            } else {
                                callback.onError(reqCode, "阿哦，服务器出问题了，请稍后重试");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Throwable throwable = response.getException();
                            Log.e("sssd", "上传图片错误" + throwable.getMessage());
                            callback.onError(reqCode, "阿哦，服务器出问题了，请稍后重试");
                        }
                    });
        } else {
            Log.e("sssd", "模拟返回");
            UpImgSuccBean imgSuccBean = new UpImgSuccBean();
            imgSuccBean.setBaseUrl("http://img-store.example/");
            imgSuccBean.setFilePath(strFile.replace("http://img-store.example/",""));
            // This reply is delivered synchronously, before onShopFile returns, unlike the upload
            // path.
            callback.onSuccess(reqCode, JSON.toJSONString(imgSuccBean));
        }
    }
}

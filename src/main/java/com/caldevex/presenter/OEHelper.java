/*
 * Posts JSON requests to six endpoints under EMU_HTTP and hands the decoded results to one
 * BaseCallback. The endpoints cover part groups, parts, related parts, a part's price, fitting
 * vehicles and OE code search. Each success handler parses the reply as an EpcBean, re-parses its
 * result object and reads one named key from it. Request codes tell results apart: 1 for
 * structure, 2 for both part lists, 4 for price failures, 5 for vehicles and 6 for search.
 * Transport failures go to onSuccess with the string "error" under the same code, so a code's
 * payload may be that string instead of a list.
 */
package com.caldevex.presenter;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbefen.inface.BaseCallback;
import com.caldevex.CQDValue;
import com.caldevex.bean.epc.AdaptaionCarBeann;
import com.caldevex.bean.epc.EpcBean;
import com.caldevex.bean.epc.MoneyBean;
import com.caldevex.bean.epc.PartBean;
import com.caldevex.bean.epc.PartGroupBean;
import com.caldevex.bean.epc.SearchOEBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class OEHelper {

    private Activity mContext;
    private BaseCallback callback;

    public OEHelper(Activity context, BaseCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }

    public void onStructure(String strJson) {

        // The request is tagged with this helper, so cancelling by tag needs this OEHelper
        // instance rather than the Activity.
        OkGo.<String>post(CQDValue.EMU_HTTP + CQDValue.EMU_STRUCTURE)
                .tag(this)
                .upJson(strJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EpcBean baseBean = JSON.parseObject(response.body().toString(), EpcBean.class);
                        // A non-null result is the only test for success; code and message are not
                        // checked on this path.
                        if (baseBean.getResult() != null) {
                            JSONObject strResult = JSON.parseObject(baseBean.getResult().toString());
                            // Reads partGroupList from the result; for example, a result of
                            // {"partGroupList":[a,b]} yields two PartGroupBean items.
                            List<PartGroupBean> leftList = JSON.parseArray(strResult.getString("partGroupList"), PartGroupBean.class);
                            callback.onSuccess(1, leftList);
                            // The message is logged only after the callback returns.
                            Log.e("sssd", "baseBean   "+baseBean.getMessasge() );
                        } else {
                            // Code and message are concatenated with no separator; for example,
                            // code 500 and message "x" give "错误： 500x".
                            callback.onError(1, "错误： "+baseBean.getCode()+baseBean.getMessasge());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Log.e("sssd", "数据请求失败了" + response.body());
                        // Callers receiving code 1 must accept the String "error" in place of a
                        // List<PartGroupBean>.
                        callback.onSuccess(1, "error");
                    }
                });
    }

    public void onPart(String strJson) {
        OkGo.<String>post(CQDValue.EMU_HTTP + CQDValue.EMU_PARTS)
                .tag(this)
                .upJson(strJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EpcBean baseBean = JSON.parseObject(response.body().toString(), EpcBean.class);
                        if (baseBean.getResult() != null) {
                            JSONObject strResult = JSON.parseObject(baseBean.getResult().toString());
                            // Parts arrive under the key partsList and are delivered under code 2.
                            List<PartBean> leftList = JSON.parseArray(strResult.getString("partsList"), PartBean.class);
                            callback.onSuccess(2, leftList);
                        } else {
                            callback.onError(2, "错误： "+baseBean.getCode()+baseBean.getMessasge());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Log.e("sssd", "数据请求失败了" + response.body());
                        // Failure of either parts request arrives as "error" under code 2.
                        callback.onSuccess(2, "error");
                    }
                });
    }

    /**
     * Shares code 2 and the partsList key with onPart, so the callback receives both results in
     * the same handler.
     */
    public void onRelevantPart(String strJson) {
        OkGo.<String>post(CQDValue.EMU_HTTP + CQDValue.EMU_RELEVANY)
                .tag(this)
                .upJson(strJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EpcBean baseBean = JSON.parseObject(response.body().toString(), EpcBean.class);
                        // The handler body matches onPart; only the endpoint differs.
                        if (baseBean.getResult() != null) {
                            JSONObject strResult = JSON.parseObject(baseBean.getResult().toString());
                            List<PartBean> leftList = JSON.parseArray(strResult.getString("partsList"), PartBean.class);
                            callback.onSuccess(2, leftList);
                        } else {
                            callback.onError(2, "错误： "+baseBean.getCode()+baseBean.getMessasge());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Log.e("sssd", "数据请求失败了" + response.body());
                        callback.onSuccess(2, "error");
                    }
                });
    }

    public void onPartMoney(String strJson) {


        OkGo.<String>post(CQDValue.EMU_HTTP + CQDValue.EMU_PART_MONEY)
                .tag(this)
                .upJson(strJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EpcBean baseBean = JSON.parseObject(response.body().toString(), EpcBean.class);
                        if (baseBean.getResult() != null) {
                            JSONObject strResult = JSON.parseObject(baseBean.getResult().toString());
                            // The price reply holds one object under the key part, which is parsed
                            // as a single MoneyBean rather than a list.
                            MoneyBean moneyBean = JSON.parseObject(strResult.getString("part"), MoneyBean.class);
                            Log.e("sssd", "数据请求" + strResult.getString("part"));
                            // Success uses the one-argument onSuccess without a request code,
                            // while the error paths use code 4. The price therefore arrives at a
                            // different callback method than its failures.
                            callback.onSuccess(moneyBean);
                        } else {
                            callback.onError(4, "错误： "+baseBean.getCode()+baseBean.getMessasge());
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        Log.e("sssd", "数据请求失败了" + response.body());
                        // Unlike its success, the price failure carries code 4 and goes through
                        // the two-argument onSuccess.
                        callback.onSuccess(4, "error");
                    }
                });
    }
    public void onAdaptationCar(String strJson) {


        // The body is posted unchanged from strJson, so the caller builds the whole request JSON.
        OkGo.<String>post(CQDValue.EMU_HTTP + CQDValue.EMU_ADAPTAION_CAR)
                .tag(this)
                .upJson(strJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EpcBean baseBean = JSON.parseObject(response.body().toString(), EpcBean.class);
                        if (baseBean.getResult() != null) {
                            JSONObject strResult = JSON.parseObject(baseBean.getResult().toString());
                            // Fitting vehicles come from vehicleList as AdaptaionCarBeann items
                            // under code 5.
                            List<AdaptaionCarBeann> leftList = JSON.parseArray(strResult.getString("vehicleList"), AdaptaionCarBeann.class);
                            Log.e("sssd", "数据请求" + strResult.getString("part"));
                            callback.onSuccess(5,leftList);
                        } else {
                            callback.onError(5, "错误： "+baseBean.getCode()+baseBean.getMessasge());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Log.e("sssd", "数据请求失败了" + response.body());
                        // Code 5 receives "error" here in place of a vehicle list.
                        callback.onSuccess(5, "error");
                    }
                });
    }

    public void onSearchOECode(String strJson) {

        OkGo.<String>post(CQDValue.EMU_HTTP + CQDValue.EMU_SEARCH_OE)
                .tag(this)
                .upJson(strJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        EpcBean baseBean = JSON.parseObject(response.body().toString(), EpcBean.class);
                        if (baseBean.getResult() != null) {
                            JSONObject strResult = JSON.parseObject(baseBean.getResult().toString());
                            // Search hits come from partsList but as SearchOEBean items, delivered
                            // under code 6.
                            List<SearchOEBean> leftList = JSON.parseArray(strResult.getString("partsList"), SearchOEBean.class);
                            callback.onSuccess(6,leftList);
                        } else {
                            callback.onError(6, "错误： "+baseBean.getCode()+baseBean.getMessasge());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Log.e("sssd", "数据请求失败了" + response.body());
                        callback.onSuccess(6, "error");
                    }
                });
    }
}

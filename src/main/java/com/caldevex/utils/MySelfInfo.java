/*
 * Process-wide singleton holding the signed-in user's session values and several in-progress
 * request lists that screens share. The login interceptor treats a blank myName as signed out.
 * PushIntentUtils reads strArouter and strPushCode to open a pushed page. onClear drops the
 * instance, and the next getInstance builds a new one with every field back at its default.
 * References taken before onClear still point at the old object.
 */
package com.caldevex.utils;

import com.caldevex.bean.reqbean.ReqInventoryBean;
import com.caldevex.bean.reqbean.ReqNewSaleGoodsBean;
import com.caldevex.bean.reqbean.ReqTransBean;

import java.util.ArrayList;
import java.util.List;

public class MySelfInfo {
    private static MySelfInfo ourInstance = new MySelfInfo();

    /**
     * The empty-string defaults matter: a blank myName is what the interceptor reads as not logged
     * in.
     */
    private String myName = "";//我的姓名
    private String myStore = "";//我的门店
    private String myUserName = "";//我的用户名
    private String myRights = "";//我的权限码
    private String strXSCode = "";//销售仓库
    private String myStockHouse = "";//仓库名称
    private List<ReqNewSaleGoodsBean> reqList = new ArrayList<>();//请求报损内容
    private List<ReqTransBean> tranList = new ArrayList<>();//调货集合
    private List<ReqInventoryBean> inventList = new ArrayList<>();//盘点集合
    private int myViewPage = 0;//选择了哪个页面
    private List<String> jurisdictionList = new ArrayList<>();//用户权限地址
    private String strToken = "";//密钥
    private String myShopName = "";//门店名称
    private String myShopPass = "";//门店编码
    private String loginID = "";//服务的登录ID


    /**
     * Path set for a pending push jump. PushIntentUtils acts only when it equals
     * ARouterUtils.ORDER_DETA_URL, and it always resets the path to empty afterwards.
     */
    private String strArouter = "";//你要跳转到哪个页面
    private String strPushCode = "";//跳转推送内容

    public String getMyStockHouse() {
        return myStockHouse;
    }

    public void setMyStockHouse(String myStockHouse) {
        this.myStockHouse = myStockHouse;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes are seen by every other reader of
     * the singleton.
     */
    public List<ReqInventoryBean> getInventList() {
        return inventList;
    }

    public void setInventList(List<ReqInventoryBean> inventList) {
        // Stores the caller's list reference itself, so later edits to that list show through
        // here.
        this.inventList = inventList;
    }

    public List<ReqTransBean> getTranList() {
        return tranList;
    }

    public void setTranList(List<ReqTransBean> tranList) {
        this.tranList = tranList;
    }

    public int getMyViewPage() {
        return myViewPage;
    }

    public void setMyViewPage(int myViewPage) {
        this.myViewPage = myViewPage;
    }

    /**
     * Recreates the instance when onClear has set it to null, so callers never get null from here.
     */
    public static MySelfInfo getInstance() {
        if (ourInstance == null) {
            ourInstance = new MySelfInfo();
        }
        return ourInstance;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getMyStore() {
        return myStore;
    }

    public void setMyStore(String myStore) {
        this.myStore = myStore;
    }

    public String getMyUserName() {
        return myUserName;
    }

    public void setMyUserName(String myUserName) {
        this.myUserName = myUserName;
    }

    public String getMyRights() {
        return myRights;
    }

    public void setMyRights(String myRights) {
        this.myRights = myRights;
    }

    public String getStrXSCode() {
        return strXSCode;
    }

    public void setStrXSCode(String strXSCode) {
        this.strXSCode = strXSCode;
    }

    public List<ReqNewSaleGoodsBean> getReqList() {
        return reqList;
    }

    public void setReqList(List<ReqNewSaleGoodsBean> reqList) {
        this.reqList = reqList;
    }

    public List<String> getJurisdictionList() {
        return jurisdictionList;
    }

    public void setJurisdictionList(List<String> jurisdictionList) {
        this.jurisdictionList = jurisdictionList;
    }

    public String getStrToken() {
        return strToken;
    }

    public void setStrToken(String strToken) {
        this.strToken = strToken;
    }

    public String getMyShopName() {
        return myShopName;
    }

    public void setMyShopName(String myShopName) {
        this.myShopName = myShopName;
    }

    public String getMyShopPass() {
        return myShopPass;
    }

    public void setMyShopPass(String myShopPass) {
        this.myShopPass = myShopPass;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    /**
     * Only nulls the static reference. The fields are reset because getInstance then allocates a
     * fresh object with default values.
     */
    public void onClear() {
        ourInstance = null;
    }

    public String getStrArouter() {
        return strArouter;
    }

    public void setStrArouter(String strArouter) {
        this.strArouter = strArouter;
    }

    public String getStrPushCode() {
        return strPushCode;
    }

    public void setStrPushCode(String strPushCode) {
        this.strPushCode = strPushCode;
    }
}

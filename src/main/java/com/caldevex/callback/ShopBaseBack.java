/*
 * Envelope for every shop response. Callers check result, then convert datas into the type they
 * expect.
 */
package com.caldevex.callback;

/**
 * 云商接口返回：result 为 "1" 或 "0" 表示成功，datas 为数据，message 为提示信息
 */
public class ShopBaseBack {
    private String result;
    /**
     * Typed as Object, so its shape depends on the request; each caller must convert it to its own
     * bean.
     */
    private Object datas;
    private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Object getDatas() {
        return datas;
    }

    public void setDatas(Object datas) {
        this.datas = datas;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Wraps an electronic-catalogue reply. result is typed as Object, so its content has to be
 * converted to a concrete type before use.
 */
package com.caldevex.bean.epc;

/**
 * 电子目录接口的返回：result 为结果对象（失败时为 null），code 与 messasge 为状态码和提示。
 */
public class EpcBean {
    private Object result;
    private String code;
    private String messasge;

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessasge() {
        return messasge;
    }

    public void setMessasge(String messasge) {
        this.messasge = messasge;
    }
}

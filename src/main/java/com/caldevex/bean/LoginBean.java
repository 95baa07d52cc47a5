package com.caldevex.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Carries one login exchange: LoginID, LoginPwd and AuthCode go up with a RequestID, and Code with
 * an optional ErrorMessage comes back. Each getter's JSONField name matches its field, so fastjson
 * writes and reads the capitalised keys.
 */
public class LoginBean {
    /**
     * Kept as a String, so success is the text "1" and not the number 1.
     */
    private String Code;//状态代码：1调用成功；-1失败
    private String RequestID;//请求唯一标识
    private String AuthCode;//授权码
    private String LoginID;//用户名
    private String LoginPwd;//密码
    /**
     * Stays null unless the reply carries an error object, so callers must check it before reading
     * it.
     */
    private ErrorMessageEntity ErrorMessage = null;//错误消息对象:see具体见错误消息实体

    @JSONField(name = "Code")
    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    @JSONField(name = "RequestID")
    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String requestID) {
        RequestID = requestID;
    }

    @JSONField(name = "AuthCode")
    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String authCode) {
        AuthCode = authCode;
    }

    @JSONField(name = "LoginID")
    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    @JSONField(name = "LoginPwd")
    public String getLoginPwd() {
        return LoginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        LoginPwd = loginPwd;
    }

    @JSONField(name = "ErrorMessage")
    public ErrorMessageEntity getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(ErrorMessageEntity errorMessage) {
        ErrorMessage = errorMessage;
    }

}

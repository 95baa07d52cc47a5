/*
 * Shapes the login-success exchange: the reply fills Code, UserName, CompanyName, Store and
 * Rights, while RequestID, MallUserName, MallUserPwd and LoginID are set for the upload. There are
 * no JSONField annotations, so fields bind through getter and setter names. Code is an int, so a
 * missing code reads as 0, which is neither the success value nor the failure value.
 */
package com.caldevex.bean;

public class LogSuccBean {

    /**
     * Code : 1
     * RequestID : 009ee1ed-afff-413f-9533-433374908951
     * UserName :
     * CompanyName :
     * Store :
     * Rights :
     */
    /*仅用于返回*/
    private int Code;//状态代码：1调用成功；-1失败
    private String UserName;//用户中文名
    private String CompanyName;//公司名称
    private String Store;//仓库名称；被定制的用户信息，则为中文逗号分割的数据
    /**
     * Comes back as one string, so callers must split it on commas themselves; nothing in this
     * bean parses it.
     */
    private String Rights;//字符串数组，以逗号为分隔符
    /*仅用于上传*/
    private String RequestID;//请求唯一标识
    private String MallUserName;//   app自定义账户名
    private String MallUserPwd;//   自定义账户密码
    private String LoginID;//登录人id

    /**
     * Code is an int here, while LoginBean keeps its Code as a String.
     */
    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getRequestID() {
        return RequestID;
    }

    public void setRequestID(String RequestID) {
        this.RequestID = RequestID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getStore() {
        return Store;
    }

    public void setStore(String Store) {
        this.Store = Store;
    }

    public String getRights() {
        return Rights;
    }

    public void setRights(String Rights) {
        this.Rights = Rights;
    }

    public String getMallUserName() {
        return MallUserName;
    }

    public void setMallUserName(String mallUserName) {
        MallUserName = mallUserName;
    }

    public String getMallUserPwd() {
        return MallUserPwd;
    }

    public void setMallUserPwd(String mallUserPwd) {
        MallUserPwd = mallUserPwd;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }
}

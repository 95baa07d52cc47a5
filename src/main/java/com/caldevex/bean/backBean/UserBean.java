/*
 * Holds one user name as its only field, null until it is set.
 */
package com.caldevex.bean.backBean;

/**
 * 登录用户（BackListBean.MobileLoginUserListGroup 的一项）。
 */
public class UserBean {

    private String UserName;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}

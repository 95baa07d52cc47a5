/*
 * Holds one field, filled by deserializing the login response.
 */
package com.caldevex.bean.shopback;

/**
 * 商城登录返回的数据，token 用于之后的商城请求。
 */
public class SPLoginDataBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

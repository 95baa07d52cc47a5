/*
 * Generic envelope holding one payload of type T under the JSON key Message.
 */
package com.caldevex.bean.reqbean;

import com.alibaba.fastjson.annotation.JSONField;

public class ReqBaseBean<T> {
    private T Message;

    /**
     * Keeps the key capitalized as Message instead of the getter-derived default.
     */
    @JSONField(name = "Message")
    public T getMessage() {
        return Message;
    }

    public void setMessage(T message) {
        Message = message;
    }

    public ReqBaseBean(T message) {
        Message = message;
    }
}

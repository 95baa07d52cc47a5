/*
 * Generic wrapper with one payload, which the getter maps to the JSON key Message.
 */
package com.caldevex.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseBean<T> {
    private T Message;

    @JSONField(name = "Message")
    public T getMessage() {
        return Message;
    }

    public void setMessage(T Message) {
        this.Message = Message;
    }
}

/*
 * Request envelope that puts one ReqMessageEntity under the JSON key Message; Message stays null
 * until setMessage is called.
 */
package com.caldevex.bean.reqbean;

import com.alibaba.fastjson.annotation.JSONField;

public class ReqServiceBean{
    private ReqMessageEntity Message;

    public ReqServiceBean() {

    }
    @JSONField(name = "Message")
    public ReqMessageEntity getMessage() {
        return Message;
    }

    public void setMessage(ReqMessageEntity message) {
        Message = message;
    }

}

/*
 * Its only field holds the DataEntity, which stays null until it is set.
 */
package com.caldevex.bean.epc;

/**
 * 电子目录请求体：{"data":{...}}。
 */
public class PecJsonBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }
}

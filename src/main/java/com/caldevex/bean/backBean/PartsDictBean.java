/*
 * Holds one dictionary entry as a single string, null until it is set.
 */
package com.caldevex.bean.backBean;

/**
 * 配件字典项，如车型、产地、品牌（BackListBean.MobileDictsWEBGroup 的一项）。
 */
public class PartsDictBean {

    private String Value;

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}

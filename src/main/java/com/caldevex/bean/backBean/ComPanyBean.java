/*
 * Holds one customer or supplier name in its single field, which stays null until it is set.
 */
package com.caldevex.bean.backBean;

/**
 * 往来单位（BackListBean.MobileCustomerSupplierListGroup 的一项）。
 */
public class ComPanyBean {

    private String CustomerSupplier;

    public String getCustomerSupplier() {
        return CustomerSupplier;
    }

    public void setCustomerSupplier(String CustomerSupplier) {
        this.CustomerSupplier = CustomerSupplier;
    }
}

/*
 * Holds one warehouse name as its only field, which stays null until it is set.
 */
package com.caldevex.bean.backBean;

/**
 * 仓库（BackListBean.MobileRepositoryListGroup 的一项）。
 */
public class WareHouseBean {

    private String Repository;

    public String getRepository() {
        return Repository;
    }

    public void setRepository(String Repository) {
        this.Repository = Repository;
    }
}

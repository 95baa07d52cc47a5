/*
 * Carries one tab string, set by the constructor and replaceable later; there is no no-argument
 * constructor.
 */
package com.caldevex.bean.epc;

public class PartTabEventBean {
    private String strTab;

    public String getStrTab() {
        return strTab;
    }

    public void setStrTab(String strTab) {
        this.strTab = strTab;
    }

    public PartTabEventBean(String strTab) {
        this.strTab = strTab;
    }
}

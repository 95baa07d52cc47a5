/*
 * Pairs a class name string with an int tab page, both set by the only constructor. Nothing here
 * checks that the name exists or that the page is in range.
 */
package com.caldevex.bean;

public class SwitchTabBean {
    private String className;
    private int tabPage;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getTabPage() {
        return tabPage;
    }

    public void setTabPage(int tabPage) {
        this.tabPage = tabPage;
    }

    public SwitchTabBean(String className, int tabPage) {
        this.className = className;
        this.tabPage = tabPage;
    }
}

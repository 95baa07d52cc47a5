/*
 * Wraps one boolean flag fixed by the constructor and changeable later through setRe.
 */
package com.caldevex.bean.eventbean;

public class EventRefreshBean {
    private boolean isRe = false;

    public EventRefreshBean(boolean isRe) {
        this.isRe = isRe;
    }

    public boolean isRe() {
        return isRe;
    }

    public void setRe(boolean re) {
        isRe = re;
    }
}

/*
 * Carries the page and action names for one click log. The actiontype setter is spelled
 * setActiontyp, so callers have to use that exact name.
 */
package com.quameto.bean;

/**
 * 点击统计所需的页面和动作名.
 */
public class Clientlog {
    private String pagetype;
    private String actiontype;

    public String getPagetype() {
        return pagetype;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }

    public String getActiontype() {
        return actiontype;
    }

    public void setActiontyp(String actiontype) {
        this.actiontype = actiontype;
    }
}

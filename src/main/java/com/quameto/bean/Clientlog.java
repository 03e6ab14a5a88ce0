package com.quameto.bean;

/**
 * 点击统计所需的页面和动作名.
 */
public class Clientlog {
    private String actiontyp;
    private String pagetype;

    public void setActiontyp(String actiontyp) {
        this.actiontyp = actiontyp;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }
}

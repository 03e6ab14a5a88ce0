/*
 * Flags for an entry point. redpoint and newflag1 have setters and can be changed in place;
 * newflag stays read-only.
 */
package com.quameto.bean;

/**
 * 入口上的提示标记: 红点和"新"标记. newflag1 为字符串 "true" 时显示新标记.
 */
public class Tips {
    private boolean redpoint;
    /**
     * Boolean counterpart with no setter, kept apart from the string form in newflag1.
     */
    private boolean newflag;
    private String newflag1;

    public boolean isRedpoint() {
        return redpoint;
    }

    public void setRedpoint(boolean redpoint) {
        this.redpoint = redpoint;
    }

    public boolean isNewflag() {
        return newflag;
    }

    public String getNewflag1() {
        return newflag1;
    }

    public void setNewflag1(String newflag1) {
        this.newflag1 = newflag1;
    }
}

/*
 * Serializable VIP state: vipstatus (1 means valid, per the class note) with begin and end times
 * kept as the strings received. All three fields are writable.
 */
package com.quameto.bean.vip;

import java.io.Serializable;

/**
 * VIP 状态和有效期. vipstatus 为 1 表示有效.
 */
public class VIPCheckStatus implements Serializable {
    private int vipstatus;
    private String begintime;
    private String endtime;

    public int getVipstatus() {
        return vipstatus;
    }

    public void setVipstatus(int vipstatus) {
        this.vipstatus = vipstatus;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}

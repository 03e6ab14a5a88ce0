/*
 * Holds price data: oriprice and disvalue as floats, vouprice as an int, the status codes
 * isenable, vipstatus and voustatus as ints, a description, and begin and end times kept as
 * strings with no parsing. All nine fields are private, each with a plain getter and setter.
 * toString lists them as comma-separated name=value pairs.
 */
package com.quameto.bean.vip;

import java.io.Serializable;

public class VIPGetPrice implements Serializable {
    /**
     * begintime and endtime are stored exactly as set, and nothing here checks their format or
     * that begintime comes before endtime.
     */
    private String begintime;
    private String desc;
    private float disvalue;
    private String endtime;
    /**
     * The status codes are plain ints that are neither checked nor mapped here, so any int,
     * including zero or a negative value, is accepted.
     */
    private int isenable;
    private float oriprice;
    private int vipstatus;
    private int vouprice;
    private int voustatus;

    public String getBegintime() {
        return this.begintime;
    }

    public String getDesc() {
        return this.desc;
    }

    public float getDisvalue() {
        return this.disvalue;
    }

    public String getEndtime() {
        return this.endtime;
    }

    public int getIsenable() {
        return this.isenable;
    }

    public float getOriprice() {
        return this.oriprice;
    }

    public int getVipstatus() {
        return this.vipstatus;
    }

    public int getVouprice() {
        return this.vouprice;
    }

    public int getVoustatus() {
        return this.voustatus;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisvalue(float disvalue) {
        this.disvalue = disvalue;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setIsenable(int isenable) {
        this.isenable = isenable;
    }

    public void setOriprice(float oriprice) {
        this.oriprice = oriprice;
    }

    public void setVipstatus(int vipstatus) {
        this.vipstatus = vipstatus;
    }

    public void setVouprice(int vouprice) {
        this.vouprice = vouprice;
    }

    public void setVoustatus(int voustatus) {
        this.voustatus = voustatus;
    }

    @Override
    public String toString() {
        // Floats use Java's default formatting, so an oriprice of 30 prints as oriprice=30.0, and
        // unset string fields print as null, for example desc=null.
        return "oriprice=" + this.oriprice + ",disvalue=" + this.disvalue + ",vouprice=" + this.vouprice + ",voustatus=" + this.voustatus + ",desc=" + this.desc + ",isenable=" + this.isenable + ",vipstatus=" + this.vipstatus + ",begintime=" + this.begintime + ",endtime=" + this.endtime;
    }
}

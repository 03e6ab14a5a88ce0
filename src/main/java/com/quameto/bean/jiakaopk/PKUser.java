/*
 * Stores six m-prefixed values, two strings and four ints, each behind a plain getter and setter
 * pair. Unset ints read 0 and unset strings read null.
 */
package com.quameto.bean.jiakaopk;

import java.io.Serializable;

/**
 * Class: 匹配成功后的用户信息model
 */
public class PKUser implements Serializable{
    private String mimg;
    private int mlevel;
    /**
     * muserid is an int, so ids above Integer.MAX_VALUE cannot be held; SaveScore.infoid uses a
     * long instead.
     */
    private int muserid;
    private String musername;
    private int musertime;
    private int mwincount;

    public String getMimg() {
        return mimg;
    }

    public int getMlevel() {
        return mlevel;
    }

    public int getMuserid() {
        return muserid;
    }

    public String getMusername() {
        return musername;
    }

    public int getMusertime() {
        return musertime;
    }

    public int getMwincount() {
        return mwincount;
    }

    public void setMimg(String mimg) {
        this.mimg = mimg;
    }

    public void setMlevel(int mlevel) {
        this.mlevel = mlevel;
    }

    public void setMuserid(int muserid) {
        this.muserid = muserid;
    }

    public void setMusername(String musername) {
        this.musername = musername;
    }

    public void setMusertime(int musertime) {
        this.musertime = musertime;
    }

    public void setMwincount(int mwincount) {
        this.mwincount = mwincount;
    }
}

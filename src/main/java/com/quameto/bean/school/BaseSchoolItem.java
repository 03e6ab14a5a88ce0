/*
 * Holds one listed entry with an id, name, picture URL, score, two flags and an Action whose
 * parameters are DetailParams, all set and read through plain accessors. Counts such as amount and
 * attentionnum are kept as strings exactly as set, while score is a float and infoid a long.
 * toString prints the fields in a fixed order.
 */
package com.quameto.bean.school;

import com.quameto.b.request2.DetailParams;
import com.quameto.bean.Action;

public class BaseSchoolItem {
    /**
     * Typed over DetailParams, so getAction hands callers an Action whose parameter type is
     * already DetailParams, with no cast needed.
     */
    private Action<DetailParams> action;
    private String amount;
    private String attentionnum;
    private boolean ifauthen;
    private boolean ifpay;
    private long infoid;
    private String name;
    private String picurl;
    /**
     * A float, so a value such as 4.5 is held as is and toString prints it as 4.5, while a whole
     * value of 4 prints as 4.0.
     */
    private float score;
    private String dpcount;
    private String activity;

    public Action<DetailParams> getAction() {
        return this.action;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getAttentionnum() {
        return this.attentionnum;
    }

    public long getInfoid() {
        return this.infoid;
    }

    public String getName() {
        return this.name;
    }

    public String getPicurl() {
        return this.picurl;
    }

    public String getDpcount() {
        return this.dpcount;
    }

    public String getActivity() {
        return this.activity;
    }

    public float getScore() {
        return this.score;
    }

    /**
     * The boolean getters put the is prefix before the field name, giving isIfauthen and isIfpay
     * rather than getIfauthen or getIfpay.
     */
    public boolean isIfauthen() {
        return this.ifauthen;
    }

    public boolean isIfpay() {
        return this.ifpay;
    }

    public void setAction(Action<DetailParams> action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAttentionnum(String attentionnum) {
        this.attentionnum = attentionnum;
    }

    public void setIfauthen(boolean ifauthen) {
        this.ifauthen = ifauthen;
    }

    public void setIfpay(boolean ifpay) {
        this.ifpay = ifpay;
    }

    public void setInfoid(long infoid) {
        this.infoid = infoid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setScore(float score) {
        this.score = score;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while numbers, booleans and action are
        // printed bare. So a null name shows as name='null' and a null action as action=null, and
        // neither case throws.
        return "BaseSchoolItem{infoid=" + this.infoid + ", picurl='" + this.picurl + "', name='" + this.name + "', score=" + this.score + ", ifauthen=" + this.ifauthen + ", ifpay=" + this.ifpay + ", attentionnum='" + this.attentionnum + "', amount='" + this.amount + "', action=" + this.action + "}";
    }
}

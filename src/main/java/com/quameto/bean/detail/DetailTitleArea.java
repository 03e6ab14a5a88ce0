/*
 * Holds the title block fields: name, memo, image url and count, star rating, price amount with
 * its unit, attention count, an authentication flag and a raw Action. Values are stored and
 * returned unchanged with no checks, and each starts at its Java default until set.
 */
package com.quameto.bean.detail;

import com.quameto.bean.Action;

/**
 * 驾校 汽车详情页面 标题区类
 */
public class DetailTitleArea {

    /**
     * Kept as text, like attentionnum, so neither is parsed here.
     */
    private String amount;
    private String priceunit;
    private String name;
    private String memo;
    private boolean ifauthen;
    private String attentionnum;
    private String imageurl;
    private int imagecount;
    private float star;
    private Action action;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPriceunit(String priceunit) {
        this.priceunit = priceunit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setIfauthen(boolean ifauthen) {
        this.ifauthen = ifauthen;
    }

    public void setAttentionnum(String attentionnum) {
        this.attentionnum = attentionnum;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setImagecount(int imagecount) {
        this.imagecount = imagecount;
    }

    /**
     * Takes an int and widens it into the float field: setStar(4) makes getStar() return 4.0.
     */
    public void setStar(int star) {
        this.star = star;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getAmount() {
        return amount;
    }

    public String getPriceunit() {
        return priceunit;
    }

    public String getName() {
        return name;
    }

    public String getMemo() {
        return memo;
    }

    public boolean isIfauthen() {
        return ifauthen;
    }

    public String getAttentionnum() {
        return attentionnum;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getImagecount() {
        return imagecount;
    }

    /**
     * Returns the float held, so only whole values reach it through setStar.
     */
    public float getStar() {
        return star;
    }

    public Action getAction() {
        return action;
    }
}

/*
 * Bean for one course offer in a school listing: name, tags, license type, discount flag, and
 * normal, discounted and difference prices. It also holds linked activity info and two
 * DetailParams actions, one for details and one for signing up. It only stores values through
 * getters and setters. No price is computed here, so diffprice is whatever the source supplied.
 */
package com.quameto.bean.school;

import com.quameto.bean.Action;
import com.quameto.b.request2.DetailParams;
import com.quameto.mvp.model.bean.ApiClassTypeDetail;

public class CourseItem {

    private boolean isyouhui;

    private String tags;

    private String name;

    /**
     * Prices are kept as strings, so any arithmetic or comparison must parse them first, and
     * nothing here checks their format.
     */
    private String normalprice;

    private String yhuiprice;

    private String diffprice;

    /**
     * Reuses the nested activity entity from the class-type detail bean as is.
     */
    private ApiClassTypeDetail.ClassTypeDetail.InfoEntity.ActivityInfoEntity activity;

    /**
     * Both actions carry DetailParams. Their accessor names keep the field spellings detialaction
     * and singupaction.
     */
    private Action<DetailParams> detialaction;

    private Action<DetailParams> singupaction;

    private String licensetype;

    public ApiClassTypeDetail.ClassTypeDetail.InfoEntity.ActivityInfoEntity getActivity() {
        return activity;
    }

    public void setActivity(ApiClassTypeDetail.ClassTypeDetail.InfoEntity.ActivityInfoEntity activity) {
        this.activity = activity;
    }

    public String getDiffprice() {
        return diffprice;
    }

    public void setDiffprice(String diffprice) {
        this.diffprice = diffprice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Action<DetailParams> getDetialaction() {
        return detialaction;
    }

    public void setDetialaction(Action<DetailParams> detialaction) {
        this.detialaction = detialaction;
    }

    public Action<DetailParams> getSingupaction() {
        return singupaction;
    }

    public void setSingupaction(Action<DetailParams> singupaction) {
        this.singupaction = singupaction;
    }

    public String getNormalprice() {
        return normalprice;
    }

    public void setNormalprice(String normalprice) {
        this.normalprice = normalprice;
    }

    public String getYhuiprice() {
        return yhuiprice;
    }

    public void setYhuiprice(String yhuiprice) {
        this.yhuiprice = yhuiprice;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isyouhui() {
        return isyouhui;
    }

    public void setIsyouhui(boolean isyouhui) {
        this.isyouhui = isyouhui;
    }

    public String getLicensetype() {
        return licensetype;
    }

    public void setLicensetype(String licensetype) {
        this.licensetype = licensetype;
    }
}

/*
 * Header data for the car-buying screen. It holds two CarSelectBean lists read from the quickfind
 * and tags keys, and a CarBrandBean list read from hotbrands. Any list whose key is absent in the
 * parsed data stays null.
 */
package com.quameto.bean.buycar;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarBuyHeaderBean {


    /**
     * 快速选车
     */
    @SerializedName("quickfind")
    private List<CarSelectBean> quickFinds;

    /**
     * 品牌标签
     */
    @SerializedName("tags")
    private List<CarSelectBean> tagFinds;

    /**
     * 热门品牌
     */
    @SerializedName("hotbrands")
    private List<CarBrandBean> hotBrands;

    public List<CarSelectBean> getQuickFinds() {
        return quickFinds;
    }

    public void setQuickFinds(List<CarSelectBean> quickFinds) {
        this.quickFinds = quickFinds;
    }

    public List<CarSelectBean> getTagFinds() {
        return tagFinds;
    }

    public void setTagFinds(List<CarSelectBean> tagFinds) {
        this.tagFinds = tagFinds;
    }

    /**
     * Elements are full CarBrandBean objects, so each hot brand has its id, name, icon and first
     * letter.
     */
    public List<CarBrandBean> getHotBrands() {
        return hotBrands;
    }

    public void setHotBrands(List<CarBrandBean> hotBrands) {
        this.hotBrands = hotBrands;
    }
}

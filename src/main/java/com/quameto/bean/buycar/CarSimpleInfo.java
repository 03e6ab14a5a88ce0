/*
 * Result of a car-series lookup. Two int flags are read from ismatch and islastpage, an ask-price
 * URL from askpriceurl, and the series list from the key "series".
 */
package com.quameto.bean.buycar;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarSimpleInfo {

    /**
     * 是否匹配到车型数据
     */
    @SerializedName("ismatch")
    private int isMatch;

    @SerializedName("askpriceurl")
    private String askPriceUrl;

    private List<CarSeriesBean> series;

    /**
     * 是否最后一页
     */
    @SerializedName("islastpage")
    private int isLastPage;

    /**
     * Kept as an int rather than a boolean; callers compare the number themselves.
     */
    public int getIsMatch() {
        return isMatch;
    }

    public void setIsMatch(int isMatch) {
        this.isMatch = isMatch;
    }

    public String getAskPriceUrl() {
        return askPriceUrl;
    }

    public void setAskPriceUrl(String askPriceUrl) {
        this.askPriceUrl = askPriceUrl;
    }

    public List<CarSeriesBean> getSeries() {
        return series;
    }

    public void setSeries(List<CarSeriesBean> series) {
        this.series = series;
    }

    /**
     * Also an int; this class does not convert it to a boolean for paging.
     */
    public int getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(int isLastPage) {
        this.isLastPage = isLastPage;
    }
}

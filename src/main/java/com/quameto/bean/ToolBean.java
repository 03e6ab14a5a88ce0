/*
 * Toolbox page payload: one tool list object plus the top banner entries, both replaceable through
 * setters.
 */
package com.quameto.bean;

import com.quameto.bean.banner.BannerData;

import java.util.List;

/**
 * 工具箱页的数据: 工具列表和顶部广告.
 */
public class ToolBean {
    private AdDownToolList tools;
    /**
     * Holds raw BannerData with no type argument given.
     */
    private List<BannerData> banners;

    public AdDownToolList getTools() {
        return tools;
    }

    public void setTools(AdDownToolList tools) {
        this.tools = tools;
    }

    public List<BannerData> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerData> banners) {
        this.banners = banners;
    }
}

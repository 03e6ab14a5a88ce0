package com.quameto.bean.banner;

import java.util.List;

/**
 * 可为 html5 的广告位. interval 为下次刷新的间隔(秒), savedTime 为收到时的时间.
 */
public class Html5BannerData {
    public String adtype;
    public String type;
    /**
     * In seconds: convert to savedTime's unit before computing the next refresh.
     */
    public long interval;
    public long savedTime;
    public List<HtmlData> data;
}

/*
 * Groups the banner lists for each placement into one result object; all fields are public and
 * unset ones stay null. Most are raw BannerDataList, while home carries CircleInfo2 items and
 * practopbanad is an Html5BannerData.
 */
package com.quameto.bean.banner;

import com.quameto.b.request.CircleInfo2;

/**
 * 首页所有广告位结果类
 */
public class AllBannerResult {


    /**
     * 首页顶部广告<br>
     */
    public BannerDataList hometopbanad;
    /**
     * 首页右上角广告<br>
     */
    public BannerDataList hometoprightbanad;
    public BannerDataList jxtopbanad;
    /**
     * 报名顶部广告
     */
    public BannerDataList signuptopbanad;
    /**
     * 新车顶部广告<br>
     */
    public BannerDataList newcartopbanad;
    /**
     * 模拟考广告<br>
     */
    public BannerDataList simulationad;
    /**
     * 工具箱顶部广告<br>
     */
    public BannerDataList toolstopbanad;
    /**
     * 帖子回复底部广告
     */
    public BannerDataList tiebareplybotbanad;

    /**
     * 首页广告列表
     */
    public BannerDataList<CircleInfo2> home;

    /**
     * 练题顶部广告
     */
    public Html5BannerData practopbanad;

}

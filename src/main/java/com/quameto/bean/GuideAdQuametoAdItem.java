/*
 * notice_url and click_notice_url are arrays, so one ad can notify several addresses for each
 * event. The start and end times stay unparsed strings.
 */
package com.quameto.bean;

/**
 * 一条启动页广告. notice_url 在展示时请求, click_notice_url 在点击时请求.
 */
public class GuideAdQuametoAdItem {
    public String title;
    public String url;
    public String image;
    public String html;
    public String start_time;
    public String end_time;
    public String[] notice_url;
    public String[] click_notice_url;
}

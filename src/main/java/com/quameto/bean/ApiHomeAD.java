package com.quameto.bean;

/**
 * 首页全屏广告: 每 round 次打开显示一次 url 页面.
 */
public class ApiHomeAD {
    /**
     * With round 3, the page shows on every third open.
     */
    public int round;
    public String title;
    public String url;
}

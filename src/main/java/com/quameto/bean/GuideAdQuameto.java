package com.quameto.bean;

import java.util.List;

/**
 * 启动页广告: adtype 为 html5 时显示 html, 否则显示图片.
 */
public class GuideAdQuameto {
    /**
     * Compare adtype with "html5" to choose between the html and image fields of each item.
     */
    public String adtype;
    public String type;
    public List<GuideAdQuametoAdItem> quameto_ads;
}

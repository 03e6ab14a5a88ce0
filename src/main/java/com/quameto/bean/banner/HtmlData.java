package com.quameto.bean.banner;

import com.quameto.bean.Action;

import java.io.Serializable;

/**
 * banner中的html数据
 */
public class HtmlData<T extends Serializable> implements Serializable {
    /** 图片id */
    public long imageid;
    /** 图片地址 <br> */
    public String imageurl;

    /** 展现通知链接 */
    public String[] notice_url;
    /** 点击通知链接 */
    public String[] click_notice_url;

    /**
     * 跳转链接<br>
     */
    public Action<T> action;
    /**
     * Html 内容<br>
     */
    public String html;
}

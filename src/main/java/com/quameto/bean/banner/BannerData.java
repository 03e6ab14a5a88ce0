package com.quameto.bean.banner;

import com.quameto.bean.Action;
import com.quameto.bean.Clientlog;

import java.io.Serializable;

/**
 * 广告位单条数据类<br>
 * content 描述<br>
 * imageurl 图片url<br>
 * iconurl 小图url<br>
 * <br>
 * notice_url和 click_notice_url 展现和点击链接<br>
 * <br>
 * action 链接<br>
 */
public class BannerData<T extends Serializable> {

    /**
     * 图片id
     */
    public long imageid;
    /**
     * 标题<br>
     */
    public String title;
    /**
     * 描述<br>
     */
    public String content;
    /**
     * 图片地址 <br>
     */
    public String imageurl;
    /**
     * 小图标地址<br>
     */
    public String iconurl;
    /**
     * Html 内容<br>
     */
    public String html;
    /**
     * 展现通知链接
     */
    public String[] notice_url;
    /**
     * 点击通知链接
     */
    public String[] click_notice_url;

    /**
     * 跳转链接<br>
     */
    public Action<T> action;

    /**
     * 点击统计信息<br>
     */
    public Clientlog clientlog;
}

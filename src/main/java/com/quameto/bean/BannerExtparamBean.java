/*
 * Setter-only page parameter. It implements Serializable so it can be the extparam of an Action,
 * whose type bound requires Serializable.
 */
package com.quameto.bean;

import java.io.Serializable;

/**
 * 打开网页时带的标题和地址.
 */
public class BannerExtparamBean implements Serializable {
    private String title;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

package com.quameto.bean;

/**
 * 服务端的最新版本: code 为版本号, url 为安装包地址, description 为 html 格式的更新说明.
 */
public class ApiAppVersion {
    /**
     * code is an int, so versions compare as numbers, not as text.
     */
    public int code;
    public String title;
    public String image;
    public String description;
    public String url;
}

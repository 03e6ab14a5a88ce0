/*
 * Holds one list entry, where isclass tells a category apart from an article. Every field has a
 * getter and a setter except pid, which can be set but not read through this class. An int field
 * that is never set reads as 0.
 */
package com.quameto.bean;

/**
 * 一篇文章或一个文章分类(isclass 为 1), url 为本地页面地址.
 */
public class Article {
    private int id;
    private int pid;
    private int isclass;
    private String title;
    private String sinfo;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getIsclass() {
        return isclass;
    }

    public void setIsclass(int isclass) {
        this.isclass = isclass;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinfo() {
        return sinfo;
    }

    public void setSinfo(String sinfo) {
        this.sinfo = sinfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

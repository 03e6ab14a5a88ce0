/*
 * Holds one jump action sent by the server. A JSON parser can fill the public fields directly by
 * name; JsBeanParser does this by passing Action.class to Gson. The class and its parameter bound
 * both implement Serializable, so an Action and its page parameter serialize as one object.
 */
package com.quameto.bean;

import java.io.Serializable;

/**
 * 服务端下发的跳转动作: actiontype 为 loadpage 或 video, pagetype 指明页面, extparam 为页面参数.
 */
public class Action<T extends Serializable> implements Serializable {
    public String actiontype;
    public String pagetype;
    public String title;
    public String url;
    public String localaction;
    /**
     * Typed page parameter. Because T must extend Serializable, any class used here has to
     * implement Serializable itself.
     */
    public T extparam;

    /**
     * actiontype has a setter but no getter, so code reads the public field.
     */
    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }

    public String getPagetype() {
        return pagetype;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public T getExtparam() {
        return extparam;
    }

    public void setExtparam(T extparam) {
        this.extparam = extparam;
    }
}

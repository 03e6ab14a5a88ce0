/*
 * Serializable pair of a problem type's numeric code and its display title, exposed only through
 * getters.
 */
package com.quameto.mvp.model.bean;

import java.io.Serializable;

/**
 * 反馈场景下的一个问题类型.
 */
public class FeedBackType implements Serializable {
    private int type;
    private String title;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}

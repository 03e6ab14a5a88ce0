/*
 * Serializable holder for one feedback scene, made of a numeric id, a title and the list of
 * problem types offered under it, all read through getters.
 */
package com.quameto.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 反馈的场景和场景下可选的问题类型.
 */
public class FeedBackScene implements Serializable {
    private int sid;
    private String title;
    private List<FeedBackType> feedBackTypes;

    public int getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public List<FeedBackType> getFeedBackTypes() {
        return feedBackTypes;
    }
}

/*
 * Serializable message row model read by the adapters: display strings for avatar, title, time and
 * body, plus two CircleInfo2 actions. The user action drives the avatar tap, and the detail action
 * is opened when a row is tapped.
 */
package com.quameto.ui.activitys.examgroup.message;

import com.quameto.bean.Action;
import com.quameto.b.request.CircleInfo2;

import java.io.Serializable;

public class MessageItem implements Serializable {

    private String face;
    private String title;
    private String msgtime;
    private String content;
    private String linkUrl;

    private int viewType;

    private Action<CircleInfo2> detailaction;
    private Action<CircleInfo2> useraction;

    public String getFace() {
        return face;
    }

    public String getTitle() {
        return title;
    }

    public String getMsgTime() {
        return msgtime;
    }

    public String getContent() {
        return content;
    }

    public Action<CircleInfo2> getUserAction() {
        return useraction;
    }

    public Action<CircleInfo2> getDetailAction() {
        return detailaction;
    }

}

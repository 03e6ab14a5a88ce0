/*
 * Holds a title, a moretext label, one DetailCommentinfo and a raw Action, set and read through
 * unchecked setters and getters, so each getter returns null until set.
 */
package com.quameto.bean.detail;

import com.quameto.bean.Action;

/**
 * 驾校 汽车 详情页面评论区类
 */
public class DetailCommentarea {

    private String moretext;
    private DetailCommentinfo commentinfo;
    private String title;
    /**
     * Raw Action, so its type argument is unchecked at compile time.
     */
    private Action action;

    public void setMoretext(String moretext) {
        this.moretext = moretext;
    }

    public void setCommentinfo(DetailCommentinfo commentinfo) {
        this.commentinfo = commentinfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getMoretext() {
        return moretext;
    }

    public DetailCommentinfo getCommentinfo() {
        return commentinfo;
    }

    public String getTitle() {
        return title;
    }

    public Action getAction() {
        return action;
    }
}

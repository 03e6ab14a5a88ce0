package com.quameto.common.core;

import java.io.Serializable;

/**
 * 社区页面的跳转参数, 作为 Action 的 extparam 或 "extparam" 放进 Intent.
 */
public class ExtParam implements Serializable {
    private String id;
    private String infoId;
    private String commentId;
    private String type;
    private String name;
    private String title;
    private String cateType;
    private String userId;
    private String nickname;
    private int topicType;
    private boolean needTitle;
    private boolean showKeyboard;
    private boolean showInput;
    private boolean openComment;
    private boolean scrollToComment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCateType() {
        return cateType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setNeedTitle(boolean needTitle) {
        this.needTitle = needTitle;
    }

    public boolean isShowKeyboard() {
        return showKeyboard;
    }

    public void setShowInput(boolean showInput) {
        this.showInput = showInput;
    }

    public void setOpenComment(boolean openComment) {
        this.openComment = openComment;
    }

    public void setScrollToComment(boolean scrollToComment) {
        this.scrollToComment = scrollToComment;
    }
}

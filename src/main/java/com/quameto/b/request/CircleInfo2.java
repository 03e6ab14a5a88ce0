/*
 * Carries the options for a circle screen in one Serializable, Collectable object: text fields
 * identify the item, and the boolean and int flags tell the target screen how to open. Several
 * accessor pairs write the same field, so setting one alias overwrites the others, and the collect
 * identity follows infoid.
 */
package com.quameto.b.request;

import com.quameto.bean.collect.Collectable;

import java.io.Serializable;

/**
 * Serializable holder for circle details passed between screens.
 * The extparam of the community actions. Some screens name one value differently: id is also the user id
 * and the comment id, title is also the name and the nickname, infoid is also the group id and
 * catetype is also the tag.
 */
public class CircleInfo2 implements Serializable, Collectable {

    private String url;
    private String title;
    private String infoid;
    private String catetype;

    private boolean wenDaEnter;
    private boolean bHomeEnter;

    private boolean mShowInput;

    public String getCatetype() {
        return catetype;
    }

    public void setCatetype(String catetype) {
        this.catetype = catetype;
    }

    public void seturl(String url) {
        this.url = url;
    }

    public void setHomeEnter(boolean bHomeEnter) {
        this.bHomeEnter = bHomeEnter;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getInfoid() {
        return infoid;
    }

    public boolean isWenDaEnter() {
        return wenDaEnter;
    }

    public void setWenDaEnter(boolean wenDaEnter) {
        this.wenDaEnter = wenDaEnter;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setShowInput(boolean isShowInput) {
        mShowInput = isShowInput;
    }

    public boolean isShowInput() {
        return mShowInput;
    }

    /**
     * Backs getId, getUserId, getCommentId and setUserId alike, so setUserId("5") makes
     * getCommentId return "5".
     */
    private String id;
    private String type;
    private String targetId;
    private String extra;
    private int topicType;
    private int mode;
    /**
     * The mode, source and flag fields below start at 0 or false, the Java defaults, until their
     * setters run.
     */
    private int source;
    private boolean needTitle;
    private boolean showKeyboard;
    private boolean openComment;
    private boolean scrollToComment;
    private boolean fromNative;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return id;
    }

    public void setUserId(String userId) {
        id = userId;
    }

    public String getCommentId() {
        return id;
    }

    public String getName() {
        return title;
    }

    /**
     * Writes title, so getTitle and getNickname return this value as well.
     */
    public void setName(String name) {
        title = name;
    }

    public String getNickname() {
        return title;
    }

    public void setNickname(String nickname) {
        title = nickname;
    }

    /**
     * Writes infoid, which getID returns, so calling this also changes how the item is told apart
     * when collected.
     */
    public void setGroupId(String groupId) {
        infoid = groupId;
    }

    /**
     * Writes catetype, which getCatetype reads back.
     */
    public void setTag(String tag) {
        catetype = tag;
    }

    public String getType() {
        return type;
    }

    /**
     * The overload is chosen by the argument's static type: setType("2") stores the text in type,
     * while setType(2) goes to the int overload and leaves type unchanged.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The topic type (1 a question, 2 the daily question), as GroupDetailActivity sets it.
     */
    public void setType(int topicType) {
        this.topicType = topicType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Only the int overload of setType writes this value.
     */
    public int getTopicType() {
        return topicType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setNeedTitle(boolean needTitle) {
        this.needTitle = needTitle;
    }

    /**
     * No setter exists for showKeyboard, so it reads false unless the field is restored by
     * deserialization.
     */
    public boolean isShowKeyboard() {
        return showKeyboard;
    }

    public void setOpenComment(boolean openComment) {
        this.openComment = openComment;
    }

    public void setScrollToComment(boolean scrollToComment) {
        this.scrollToComment = scrollToComment;
    }

    public void setFromNative(boolean fromNative) {
        this.fromNative = fromNative;
    }

    /**
     * Collected items are told apart by their info id.
     */
    @Override
    public String getID() {
        return infoid;
    }

}

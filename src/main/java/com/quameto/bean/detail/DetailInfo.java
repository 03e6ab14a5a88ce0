/*
 * Aggregates the seven area objects of a detail, from title and base info through questions,
 * signup, comments and description to a CircleHomeInfo group area. Each is a plain reference
 * stored and returned as is, null until set; nothing here orders or links them, and with no
 * toString override Detail.toString shows only this object's identity.
 */
package com.quameto.bean.detail;

import com.quameto.bean.examgroup.CircleHomeInfo;

/**
 * 驾校 车型详情 车型详情信息
 */
public class DetailInfo {
    /**
     * Set only through setBaseinfoarea; no constructor fills any field.
     */
    private DetailBaseInfoArea baseinfoarea;
    private DetailTitleArea titlearea;
    private DetailQuestionArea questionarea;
    private DetailSignuparea signuparea;
    private DetailCommentarea commentarea;
    private DetailDescArea descarea;
    /**
     * Typed with CircleHomeInfo from the examgroup package rather than a Detail area class.
     */
    private CircleHomeInfo bbsgrouparea;

    public void setBaseinfoarea(DetailBaseInfoArea baseinfoarea) {
        this.baseinfoarea = baseinfoarea;
    }

    public void setTitlearea(DetailTitleArea titlearea) {
        this.titlearea = titlearea;
    }

    public void setQuestionarea(DetailQuestionArea questionarea) {
        this.questionarea = questionarea;
    }

    public void setSignuparea(DetailSignuparea signuparea) {
        this.signuparea = signuparea;
    }

    public void setCommentarea(DetailCommentarea commentarea) {
        this.commentarea = commentarea;
    }

    public void setDescarea(DetailDescArea descarea) {
        this.descarea = descarea;
    }

    public void setBbsgrouparea(CircleHomeInfo bbsgrouparea) {
        this.bbsgrouparea = bbsgrouparea;
    }

    public DetailBaseInfoArea getBaseinfoarea() {
        return baseinfoarea;
    }

    public DetailTitleArea getTitlearea() {
        return titlearea;
    }

    public DetailQuestionArea getQuestionarea() {
        return questionarea;
    }

    public DetailSignuparea getSignuparea() {
        return signuparea;
    }

    public DetailCommentarea getCommentarea() {
        return commentarea;
    }

    public DetailDescArea getDescarea() {
        return descarea;
    }

    public CircleHomeInfo getBbsgrouparea() {
        return bbsgrouparea;
    }

}

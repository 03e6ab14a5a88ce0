/*
 * Holds a title, a raw Action, a moretext label and one QuestionInfo, through unchecked setters
 * and getters.
 */
package com.quameto.bean.detail;

import com.quameto.bean.Action;

/**
 * 驾校 汽车 详情页面 提问区类
 */
public class DetailQuestionArea {

    private String title;
    /**
     * Raw Action, so its type argument goes unchecked.
     */
    private Action action;
    private String moretext;
    /**
     * Stored and returned but not printed by toString.
     */
    private QuestionInfo questioninfo;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setMoretext(String moretext) {
        this.moretext = moretext;
    }

    public void setQuestioninfo(QuestionInfo questioninfo) {
        this.questioninfo = questioninfo;
    }

    public String getTitle() {
        return title;
    }

    public Action getAction() {
        return action;
    }

    public String getMoretext() {
        return moretext;
    }

    public QuestionInfo getQuestioninfo() {
        return questioninfo;
    }

    @Override
    public String toString() {
        // Prints title and moretext quoted and action by string concatenation; questioninfo is
        // left out.
        return "DetailQuestionArea{" +
                "title='" + title + '\'' +
                ", action=" + action +
                ", moretext='" + moretext + '\'' +
                '}';
    }
}

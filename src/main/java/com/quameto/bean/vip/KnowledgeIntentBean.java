/*
 * Serializable bundle of a knowledge point's question mark, title and content, passed to the
 * knowledge-point screen. Every field has a getter and a setter, so the bundle can be filled
 * before it is sent.
 */
package com.quameto.bean.vip;

import java.io.Serializable;

/**
 * 打开知识点页的参数.
 */
public class KnowledgeIntentBean implements Serializable {
    private String questionMark;
    private String title;
    private String content;

    public String getQuestionMark() {
        return questionMark;
    }

    public void setQuestionMark(String questionMark) {
        this.questionMark = questionMark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

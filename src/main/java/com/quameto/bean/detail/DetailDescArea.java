/*
 * Holds three raw TextButtons plus title and text strings, each null until its setter runs;
 * getters return the stored references.
 */
package com.quameto.bean.detail;

import com.quameto.bean.TextButton;

/**
 * 驾校 汽车详情页面 其他
 */
public class DetailDescArea {

    /**
     * Raw TextButton like the two below, so their type parameter is unchecked at compile time.
     */
    private TextButton characterbutton;
    private TextButton jxnewsbutton;
    private TextButton morebutton;
    private String text;
    private String title;

    public void setCharacterbutton(TextButton characterbutton) {
        this.characterbutton = characterbutton;
    }

    public void setJxnewsbutton(TextButton jxnewsbutton) {
        this.jxnewsbutton = jxnewsbutton;
    }

    public void setMorebutton(TextButton morebutton) {
        this.morebutton = morebutton;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored button itself, so changes to it show through this object.
     */
    public TextButton getCharacterbutton() {
        return characterbutton;
    }

    public TextButton getJxnewsbutton() {
        return jxnewsbutton;
    }

    public TextButton getMorebutton() {
        return morebutton;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}

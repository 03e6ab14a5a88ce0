/*
 * One category entry with a title, a count, four icon address slots and an action, each exposed
 * through a plain get and set pair.
 */
package com.quameto.bean;

import com.quameto.b.request2.BiaozhiActionParams;

public class BiaozhiCategoryItem {
    /**
     * Typed as Action<BiaozhiActionParams>, unlike the raw Action used by other beans in this
     * package.
     */
    private Action<BiaozhiActionParams> action;
    /**
     * count is kept as text, so numeric use needs parsing, and a null or non-numeric value passes
     * through unchanged.
     */
    private String count;
    /**
     * iconurl1 to iconurl4 are four independent slots, and any of them may be null.
     */
    private String iconurl1;
    private String iconurl2;
    private String iconurl3;
    private String iconurl4;
    private String title;

    public Action<BiaozhiActionParams> getAction() {
        return action;
    }

    public String getCount() {
        return count;
    }

    public String getIconurl1() {
        return iconurl1;
    }

    public String getIconurl2() {
        return iconurl2;
    }

    public String getIconurl3() {
        return iconurl3;
    }

    public String getIconurl4() {
        return iconurl4;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(Action<BiaozhiActionParams> action) {
        this.action = action;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIconurl1(String iconurl1) {
        this.iconurl1 = iconurl1;
    }

    public void setIconurl2(String iconurl2) {
        this.iconurl2 = iconurl2;
    }

    public void setIconurl3(String iconurl3) {
        this.iconurl3 = iconurl3;
    }

    public void setIconurl4(String iconurl4) {
        this.iconurl4 = iconurl4;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The summary leaves out action and quotes each string value.
     */
    @Override
    public String toString() {
        return "BiaozhiCategoryItem{" +
                "title='" + title + '\'' +
                ", count='" + count + '\'' +
                ", iconurl1='" + iconurl1 + '\'' +
                ", iconurl2='" + iconurl2 + '\'' +
                ", iconurl3='" + iconurl3 + '\'' +
                ", iconurl4='" + iconurl4 + '\'' +
                '}';
    }
}

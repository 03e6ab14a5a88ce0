/*
 * Holds one phase entry: chapter and phase indices, a question count, and a percent kept as a
 * string, each with a plain getter and setter.
 */
package com.quameto.bean.vip;

import java.io.Serializable;

public class VIPPhaseBean implements Serializable {
    /**
     * The indices and the count are plain ints with no range check, so zero or negative values are
     * stored as given.
     */
    private int chapterIndex;
    private int numOfQuestion;
    /**
     * Kept as a String, so a value such as 45% or 0.45 is stored exactly as set, with no
     * conversion or validation.
     */
    private String percent;
    private int phaseIndex;

    public int getChapterIndex() {
        return this.chapterIndex;
    }

    public int getNumOfQuestion() {
        return this.numOfQuestion;
    }

    public String getPercent() {
        return this.percent;
    }

    public int getPhaseIndex() {
        return this.phaseIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setNumOfQuestion(int numOfQuestion) {
        this.numOfQuestion = numOfQuestion;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPhaseIndex(int phaseIndex) {
        this.phaseIndex = phaseIndex;
    }
}

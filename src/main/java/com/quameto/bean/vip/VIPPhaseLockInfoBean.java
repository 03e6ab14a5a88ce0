/*
 * Holds lock and progress state for one phase: the current and total chapter numbers, a locked
 * flag and a phase index. It also holds isAllDone and questionCountArray, which have no getter or
 * setter here.
 */
package com.quameto.bean.vip;

import java.io.Serializable;

/**
 * Fields are package-private, so classes in com.quameto.bean.vip can change them directly without
 * going through the setters.
 */
public class VIPPhaseLockInfoBean implements Serializable {
    /**
     * currentChapter and totalChapter are independent ints, and nothing here keeps currentChapter
     * at or below totalChapter.
     */
    int currentChapter;
    boolean isAllDone;
    boolean isLocked;
    int phaseIndex;
    /**
     * Held by reference, so this bean and whoever assigned the array share the same int[], and a
     * change through either one shows in the other.
     */
    int[] questionCountArray;
    int totalChapter;

    public int getCurrentChapter() {
        return this.currentChapter;
    }

    public int getPhaseIndex() {
        return this.phaseIndex;
    }

    public int getTotalChapter() {
        return this.totalChapter;
    }

    public boolean isLocked() {
        return this.isLocked;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    /**
     * The setter is named setIsLocked while the getter is isLocked, so JavaBeans introspection
     * treats them as two different properties, locked and isLocked.
     */
    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public void setPhaseIndex(int phaseIndex) {
        this.phaseIndex = phaseIndex;
    }

    public void setTotalChapter(int totalChapter) {
        this.totalChapter = totalChapter;
    }
}

/*
 * Coach list entry that adds a read-only pin flag to BaseSchoolItem.
 */
package com.quameto.bean.school;

/**
 * 教练列表的一项, istop 为置顶.
 */
public class CoachItem extends BaseSchoolItem {
    private boolean istop;

    public boolean istop() {
        return istop;
    }
}

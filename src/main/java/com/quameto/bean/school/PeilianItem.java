/*
 * A practice-partner list entry; istop() reports its pinned flag.
 */
package com.quameto.bean.school;

/**
 * 陪练列表的一项, istop 为置顶.
 */
public class PeilianItem extends BaseSchoolItem {
    private boolean istop;

    public boolean istop() {
        return istop;
    }
}

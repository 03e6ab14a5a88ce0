package com.quameto.ui.views.examgroup;

import com.quameto.bean.Action;

/**
 * CircleItemContentView 正文前后的标记: essence 为精华帖, grade 不为 null 时末尾显示可点的等级标签
 */
public class CircleItemData {
    /**
     * Marks the post as an essence post.
     */
    public boolean essence;
    /**
     * null means no grade label.
     */
    public Action grade;
}

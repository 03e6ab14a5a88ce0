package com.quameto.ui.views.examgroup;

/**
 * 帖子/评论点击后的评论输入回调
 */
public abstract class CommentActionMenu {

    /**
     * 点击帖子或评论: listener 接收输入的评论, tag 为被点的评论控件(点帖子本身时为 null)
     */
    public interface OnRootListener {
        void onRootClick(OnMenuItemSelectListener listener, Object tag);
    }

    /**
     * 提交输入的评论内容
     */
    public interface OnMenuItemSelectListener {
        void onSubmit(String content);
    }

    /**
     * 为 tag 所指的帖子或评论打开评论输入, 输入的内容交给 listener
     */
    public abstract void show(OnMenuItemSelectListener listener, Object tag);
}

/*
 * One question row. createView makes a CircleItemWenDaView, and bindView sets group visibility,
 * the listener and the question data on it, then hides the solved tag when asked.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;
import android.view.View;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.ui.adatpers.circle.ListItem;
import com.quameto.ui.views.examgroup.CircleItemWenDaView;
import com.quameto.ui.views.examgroup.CommentActionMenu;

/**
 * 问答列表中的一个提问, 以 CircleItemWenDaView 显示
 */
public class CircleListItem extends ListItem {

    private final boolean mGroupVisible;
    private final boolean mShowTag;
    private final CircleItemInfo mInfo;
    private final CommentActionMenu.OnRootListener mListener;

    /**
     * @param showTag 是否显示已解决/未解决标记
     */
    public CircleListItem(Context context, boolean groupVisible, boolean showTag, CircleItemInfo info,
                          CommentActionMenu.OnRootListener listener) {
        super(context);
        mGroupVisible = groupVisible;
        mShowTag = showTag;
        mInfo = info;
        mListener = listener;
    }

    @Override
    protected View createView(Context context) {
        return new CircleItemWenDaView(context, null);
    }

    @Override
    protected void bindView(View view) {
        // Views come from createView of this class or are recycled from rows of the same class.
        CircleItemWenDaView itemView = (CircleItemWenDaView) view;
        itemView.setGroupVisible(mGroupVisible);
        itemView.setOnRootListener(mListener);
        itemView.bindItem(mInfo);
        // Called after bindItem, so the tag hidden here is not shown again by the binding.
        if (!mShowTag) {
            // showAllViews 隐藏已解决/未解决标记
            itemView.showAllViews();
        }
    }
}

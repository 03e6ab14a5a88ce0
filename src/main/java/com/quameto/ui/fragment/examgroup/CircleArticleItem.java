/*
 * One post row for CircleAdapter. createView makes a GroupItemView, and bindView pushes the row's
 * flags, listener and post data into it, so a GroupItemView recycled from another post gets every
 * setting reset.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;
import android.view.View;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.ui.adatpers.circle.ListItem;
import com.quameto.ui.views.examgroup.CommentActionMenu;
import com.quameto.ui.views.examgroup.GroupItemView;

/**
 * 圈子列表中的一个帖子, 以 GroupItemView 显示
 */
public class CircleArticleItem extends ListItem {

    private final boolean mGroupVisible;
    private final boolean mJingxuan;
    private final CommentActionMenu.OnRootListener mListener;
    private final CircleItemInfo mInfo;

    /**
     * @param groupVisible 是否显示所属圈子
     * @param jingxuan     精华列表中的帖子, 不再标精华
     */
    public CircleArticleItem(Context context, boolean groupVisible, boolean jingxuan,
                             CommentActionMenu.OnRootListener listener, CircleItemInfo info) {
        super(context);
        mGroupVisible = groupVisible;
        mJingxuan = jingxuan;
        mListener = listener;
        mInfo = info;
    }

    @Override
    protected View createView(Context context) {
        return new GroupItemView(context, null);
    }

    @Override
    protected void bindView(View view) {
        // The cast holds for views this class created, since CircleAdapter recycles views only
        // among rows of the same class.
        GroupItemView itemView = (GroupItemView) view;
        itemView.setGroupVisible(mGroupVisible);
        // The jingxuan flag goes to setShowJinghua unchanged.
        itemView.setShowJinghua(mJingxuan);
        itemView.setOnRootListener(mListener);
        itemView.bindItem(mInfo);
    }
}

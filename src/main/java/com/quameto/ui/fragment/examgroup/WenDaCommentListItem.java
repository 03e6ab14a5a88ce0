/*
 * Answer row. It stores the question's closed flag, the asker's id and a position, and bindView
 * pushes these with the info id and listener into a WenDaTopicDetailItemView before binding the
 * comment.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;
import android.view.View;

import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity.CommentItem;
import com.quameto.bean.examgroup.ParamsBean;
import com.quameto.ui.adatpers.circle.ListItem;
import com.quameto.ui.views.examgroup.CommentActionMenu;
import com.quameto.ui.views.examgroup.WenDaTopicDetailItemView;

/**
 * 问答详情中的一个回答: 提问者看到 "采纳", 已关闭的问题第一条为 "最佳答案"
 */
public class WenDaCommentListItem extends ListItem {

    private final CommentItem mItem;
    private final ParamsBean mParamsBean;
    private final CommentActionMenu.OnRootListener mListener;
    private final boolean mClosed;
    private final String mAskUserId;
    private final int mPosition;

    public WenDaCommentListItem(Context context, CommentItem item, ParamsBean paramsBean,
                                CommentActionMenu.OnRootListener listener, boolean closed, String askUserId, int position) {
        super(context);
        mItem = item;
        mParamsBean = paramsBean;
        mListener = listener;
        mClosed = closed;
        mAskUserId = askUserId;
        mPosition = position;
    }

    @Override
    protected View createView(Context context) {
        return new WenDaTopicDetailItemView(context, null);
    }

    @Override
    protected void bindView(View view) {
        WenDaTopicDetailItemView itemView = (WenDaTopicDetailItemView) view;
        itemView.setInfoId(mParamsBean.getInfoId());
        itemView.setmIsClosed(mClosed);
        itemView.setmCommentUserId(mAskUserId);
        // The position given at construction, not the row's current index; it stays the same if
        // rows are inserted before it.
        itemView.setPos(mPosition);
        itemView.setOnRootListener(mListener);
        // Called last, after all the settings above are applied.
        itemView.bindComment(mItem);
    }
}

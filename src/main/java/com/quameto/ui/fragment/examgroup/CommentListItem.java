/*
 * Comment row with two forms chosen by the constructor: the CircleInfo2 form sets mParam, and the
 * ParamsBean form leaves it null. createView and bindView both branch on mParam, so one instance
 * always creates and binds the same view class.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;
import android.view.View;

import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity.CommentItem;
import com.quameto.bean.examgroup.ParamsBean;
import com.quameto.b.request.CircleInfo2;
import com.quameto.ui.adatpers.circle.ListItem;
import com.quameto.ui.views.examgroup.CommentActionMenu;
import com.quameto.ui.views.examgroup.CommentDetailItemView;
import com.quameto.ui.views.examgroup.NewsDetailItemView;

/**
 * 评论列表中的一条评论: 带 CircleInfo2 时为评论详情中的回复(CommentDetailItemView),
 * 带 ParamsBean 时为资讯的评论(NewsDetailItemView)
 */
public class CommentListItem extends ListItem {

    private final CommentItem mItem;
    private CircleInfo2 mParam;
    private ParamsBean mParamsBean;
    private final CommentActionMenu.OnRootListener mListener;

    public CommentListItem(Context context, CommentItem item, CircleInfo2 param, CommentActionMenu.OnRootListener listener) {
        super(context);
        mItem = item;
        mParam = param;
        mListener = listener;
    }

    public CommentListItem(Context context, CommentItem item, ParamsBean paramsBean, CommentActionMenu.OnRootListener listener) {
        super(context);
        mItem = item;
        mParamsBean = paramsBean;
        mListener = listener;
    }

    @Override
    protected View createView(Context context) {
        // A reply view for the CircleInfo2 form, a news comment view otherwise.
        return mParam != null ? new CommentDetailItemView(context, null) : new NewsDetailItemView(context, null);
    }

    @Override
    protected void bindView(View view) {
        // Same test as createView, so each form casts to the view class it creates.
        if (mParam != null) {
            CommentDetailItemView itemView = (CommentDetailItemView) view;
            // The reply view receives the whole CircleInfo2, while the news view gets only the
            // info id.
            itemView.setParam(mParam);
            itemView.setOnRootListener(mListener);
            itemView.bindItem(mItem);
        } else {
            NewsDetailItemView itemView = (NewsDetailItemView) view;
            // The ParamsBean form needs a non-null paramsBean, since getInfoId is called on it
            // here.
            itemView.setInfoId(mParamsBean.getInfoId());
            itemView.setOnRootListener(mListener);
            itemView.bindComment(mItem);
        }
    }
}

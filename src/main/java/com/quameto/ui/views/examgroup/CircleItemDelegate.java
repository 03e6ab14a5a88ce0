/*
 * A list entry that creates a GroupItemView and binds one post to it. When the topic is a debate
 * and the post represents one side, it labels the post as agreeing or disagreeing.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.view.View;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.circle.ListItem;

/**
 * 辩论/讨论话题中的一个帖子; 辩论的正方、反方代表帖标出 "同意" 或 "反对"
 */
public class CircleItemDelegate extends ListItem {

    private final CircleItemInfo mInfo;
    private final boolean mAgreeArticle;
    private final boolean mDisagreeArticle;
    private final boolean mArgue;
    private final CommentActionMenu.OnRootListener mListener;

    /**
     * @param argue 话题是否为辩论(有正反两方)
     */
    public CircleItemDelegate(Context context, CircleItemInfo info, boolean agreeArticle, boolean disagreeArticle,
                              boolean argue, CommentActionMenu.OnRootListener listener) {
        super(context);
        mInfo = info;
        mAgreeArticle = agreeArticle;
        mDisagreeArticle = disagreeArticle;
        mArgue = argue;
        mListener = listener;
    }

    public boolean isAgreeArticle() {
        return mAgreeArticle;
    }

    public boolean isDisagreeArticle() {
        return mDisagreeArticle;
    }

    @Override
    protected View createView(Context context) {
        // The AttributeSet is null because the view is built in code.
        return new GroupItemView(context, null);
    }

    @Override
    protected void bindView(View view) {
        GroupItemView itemView = (GroupItemView) view;
        itemView.setOnRootListener(mListener);
        itemView.bindItem(mInfo);
        // The label is touched only for debate topics with one flag set. If both flags are true,
        // agree wins and the green background is used.
        if (mArgue && (mAgreeArticle || mDisagreeArticle)) {
            itemView.adLabelView.setVisibility(View.VISIBLE);
            itemView.adLabelView.setText(mAgreeArticle ? "同意" : "反对");
            itemView.adLabelView.setBackgroundResource(mAgreeArticle ? R.drawable.argue_shape_circle_green : R.drawable.argue_shape_circle_red);
        }
    }
}

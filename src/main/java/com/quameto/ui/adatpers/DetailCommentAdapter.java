/*
 * Supplies comment item views through AbstractViewAdapter's createItemView hook. Each view is
 * inflated from view_detail_comment_info and given the adapter's type string and selection
 * callback, so every item shares the same ones.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.View;

import com.quameto.kmer.R;
import com.quameto.ui.views.DetailCommentItem;
import com.quameto.ui.views.StringSelectionCallback;

/**
 * 评论条目视图，按类型创建
 */
public class DetailCommentAdapter extends AbstractViewAdapter {

    private StringSelectionCallback listener;
    private String type;

    public DetailCommentAdapter(Context context, String type, StringSelectionCallback listener) {
        super(context);
        this.type = type;
        this.listener = listener;
    }

    protected DetailCommentItem createCommentItem(Context context) {
        // The cast requires the layout's root to be a DetailCommentItem, or it throws
        // ClassCastException.
        DetailCommentItem comment = (DetailCommentItem) View.inflate(context, R.layout.view_detail_comment_info, null);
        comment.setType(type);
        comment.setListener(listener);
        return comment;
    }

    @Override
    protected View createItemView(Context parent) {
        return createCommentItem(parent);
    }
}

/*
 * Keeps one lazily created DetailCommentRequest for DetailParams and one DetailCommentModel for
 * CommentListParams, and both parse replies as ApiDetailCommentList.
 */
package com.quameto.b.request;

import android.content.Context;

import com.quameto.bean.detail.ApiDetailCommentList;
import com.quameto.bean.detail.DetailCommentList;
import com.quameto.b.request2.CommentListParams;
import com.quameto.b.request2.DetailParams;

public class DetailCommentRequest extends BaseNetworkModel<DetailCommentList, DetailParams> {
    private static DetailCommentRequest instance;
    private static BaseNetworkModel<DetailCommentList, CommentListParams> commentModel;
    @Override
    protected Class getModelClass() {
        return ApiDetailCommentList.class;
    }

    private DetailCommentRequest(Context context) {
        super(context);
    }

    /**
     * The first caller's Context is kept; later calls return the cached object and ignore their
     * argument.
     */
    public static DetailCommentRequest getInstance(Context context) {
        if (instance == null) {
            instance = new DetailCommentRequest(context);
        }
        return instance;
    }

    /**
     * The return type is raw, so callers lose the generic parameters of the cached comment model.
     */
    public static BaseNetworkModel getCommentModel(Context context) {
        if (commentModel == null) {
            commentModel = new DetailCommentModel(context);
        }
        return commentModel;
    }
}

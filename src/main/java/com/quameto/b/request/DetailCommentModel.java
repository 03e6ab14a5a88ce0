/*
 * Package-private model that sends CommentListParams and parses each reply as ApiDetailCommentList
 * into a DetailCommentList; DetailCommentRequest creates and caches it.
 */
package com.quameto.b.request;

import android.content.Context;

import com.quameto.bean.detail.ApiDetailCommentList;
import com.quameto.bean.detail.DetailCommentList;
import com.quameto.b.request2.CommentListParams;

final class DetailCommentModel extends BaseNetworkModel<DetailCommentList, CommentListParams> {
    @Override
    protected Class getModelClass() {
        return ApiDetailCommentList.class;
    }

    DetailCommentModel(Context context) {
        super(context);
    }
}

/*
 * Network model used by the comment-submission screen; the base class does the request work, and
 * this subclass only names ApiBase as its model class for the base class to use.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

class CommentLoader extends BaseNetworkModel<LinkedTreeMap, BaseRequest> {
    private final SubmitCommentActivity activity;

    CommentLoader(SubmitCommentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Class getModelClass() {
        return ApiBase.class;
    }
}

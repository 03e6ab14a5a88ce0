/*
 * Network model for the topic detail screen; getModelClass tells the BaseNetworkModel base to
 * parse every response as ApiBase.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Context;

import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

class ApiBaseRequest extends BaseNetworkModel<Object, BaseRequest> {
    final TopicDetailActivity activity;

    ApiBaseRequest(TopicDetailActivity topicDetailActivity, Context context) {
        super(context);
        activity = topicDetailActivity;
    }

    @Override
    protected Class getModelClass() {
        return ApiBase.class;
    }
}

/*
 * Declares a BaseNetworkModel for circle comments whose model class is ApiCircleCommentInfo, while
 * its result type parameter is CircleCommentInfo.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.examgroup.ApiCircleCommentInfo;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

public class CircleCommentLoader extends BaseNetworkModel<CircleCommentInfo, BaseRequest> {

    public CircleCommentLoader(Context context) {
        super(context);
    }

    @Override
    protected Class getModelClass() {
        return ApiCircleCommentInfo.class;
    }
}

/*
 * Network model for a DetailCommentItem, built with a Context. It reports ApiBase.class from
 * getModelClass; the rest of its request behaviour comes from BaseNetworkModel.
 */
package com.quameto.ui.views;

import android.content.Context;

import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

class DetailCommentItemRequest extends BaseNetworkModel<Void, BaseRequest> {

    final DetailCommentItem item;

    DetailCommentItemRequest(DetailCommentItem item, Context context) {
        super(context);
        this.item = item;
    }

    @Override
    protected Class getModelClass() {
        return ApiBase.class;
    }

}

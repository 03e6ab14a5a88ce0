/*
 * Request parameters for a DetailCommentItem: getModelClass builds a fresh map on each call,
 * holding one "type" entry taken from the static DetailCommentItem.type.
 */
package com.quameto.ui.views;

import java.util.HashMap;
import java.util.Map;

import com.quameto.b.request2.BaseRequest;

class DetailCommentItemParams extends BaseRequest {

    final DetailCommentItem item;

    DetailCommentItemParams(DetailCommentItem item) {
        this.item = item;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", DetailCommentItem.type);
        return params;
    }

}

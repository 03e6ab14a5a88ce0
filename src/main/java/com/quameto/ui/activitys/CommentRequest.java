/*
 * Builds the parameter map for a comment request: a single "type" entry read from the activity's
 * detail type, in a new map on every call.
 */
package com.quameto.ui.activitys;

import com.quameto.b.request2.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class CommentRequest extends BaseRequest {
    private final SubmitCommentActivity activity;

    CommentRequest(SubmitCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", activity.mDetailParams.detailType);
        return map;
    }
}

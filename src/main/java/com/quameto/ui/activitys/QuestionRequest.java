/*
 * Builds the parameters for a question request: one "type" entry read from the activity's detail
 * type, in a new map on each call.
 */
package com.quameto.ui.activitys;

import com.quameto.b.request2.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class QuestionRequest extends BaseRequest {
    SubmitQuestionActivity activity;

    QuestionRequest(SubmitQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", activity.mDetailParams.detailType);
        return map;
    }
}

/*
 * Builds the query parameters for the analysis-list request from the owner's id and page index,
 * with a fixed page size of 10.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.b.request2.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class AnalysisParamsRequest extends BaseRequest {
    final AnalysisList owner;

    AnalysisParamsRequest(AnalysisList owner) {
        this.owner = owner;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> map = new HashMap<>();
        // Values are read when the request is built, so changes to owner.pageindex made before
        // that point are what get sent.
        map.put("id", owner.mId + "");
        map.put("pageindex", owner.pageindex + "");
        map.put("pagesize", "10");
        return map;
    }
}

/*
 * Request whose parameter map is always empty, for AnalysisList calls that send no query
 * parameters.
 */
package com.quameto.ui.activitys.exercise;

import com.quameto.b.request2.BaseRequest;

import java.util.Collections;
import java.util.Map;

class EmptyParamsRequest extends BaseRequest {
    final AnalysisList owner;

    EmptyParamsRequest(AnalysisList owner) {
        this.owner = owner;
    }

    @Override
    protected Map<String, String> getModelClass() {
        // Collections.emptyMap returns an immutable map, so callers cannot add entries to it.
        return Collections.emptyMap();
    }
}

package com.quameto.ui.fragment;

import java.util.Collections;
import java.util.Map;

import com.quameto.b.request2.BaseRequest;

/**
 * Request with no URL parameters; the returned map is immutable.
 */
class BaoGaoResultApplyEmptyParams extends BaseRequest {
    final BaoGaoResultApplyFragment fragment;

    BaoGaoResultApplyEmptyParams(BaoGaoResultApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getModelClass() {
        // Callers must not add entries, as the empty map rejects changes.
        return Collections.<String, String> emptyMap();
    }

}

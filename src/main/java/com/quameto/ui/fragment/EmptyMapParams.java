/*
 * Request whose parameter map is always empty, used by HomeExamFragment for a call that sends no
 * parameters.
 */
package com.quameto.ui.fragment;

import com.quameto.b.request2.BaseRequest;

import java.util.Collections;
import java.util.Map;

/**
 *@fileName com.quameto.ui.fragment.EmptyMapParams.java
 */

class EmptyMapParams extends BaseRequest {
    final HomeExamFragment fragment;

    EmptyMapParams(HomeExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getModelClass() {
        // Collections.emptyMap is immutable, so any attempt to add entries throws.
        return Collections.emptyMap();
    }
}

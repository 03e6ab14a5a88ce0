/*
 * Supplies a versioned request that sends no parameters; getModelClass returns the request's
 * parameter map, here an immutable empty one.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.b.request2.VersionedRequest;

import java.util.Collections;
import java.util.Map;

class EmptyParams extends VersionedRequest {

    final GroupMainNewActivity activity;

    EmptyParams(GroupMainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        return Collections.EMPTY_MAP;
    }
}

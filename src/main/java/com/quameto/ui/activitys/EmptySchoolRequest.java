/*
 * Request for the school-setting screen that sends no parameters; its map is the immutable empty
 * map from Collections.
 */
package com.quameto.ui.activitys;

import com.quameto.b.request2.BaseRequest;

import java.util.Collections;
import java.util.Map;

class EmptySchoolRequest extends BaseRequest {
    private final SetSchoolActivity activity;

    EmptySchoolRequest(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        return Collections.emptyMap();
    }
}

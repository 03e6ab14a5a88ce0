/*
 * Signed request for the picture-group screen that adds no parameters of its own; the empty map
 * from Collections.emptyMap is immutable.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.b.request2.ParamSignedRequest;

import java.util.Collections;
import java.util.Map;

class CarPicGroupParams extends ParamSignedRequest {
    final CarPicGroupActivity activity;

    CarPicGroupParams(CarPicGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        return Collections.emptyMap();
    }
}

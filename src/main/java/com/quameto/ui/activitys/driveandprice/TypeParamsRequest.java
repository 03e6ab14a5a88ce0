/*
 * Signed request held by SelectCarType. It adds no parameters, since it returns an immutable empty
 * map, and it sets no URL tail in its constructor.
 */
package com.quameto.ui.activitys.driveandprice;

import com.quameto.b.request2.ParamSignedRequest;

import java.util.Collections;
import java.util.Map;

class TypeParamsRequest extends ParamSignedRequest {
    final SelectCarType type;

     /*package*/ TypeParamsRequest(SelectCarType type) {
        this.type = type;
    }

    @Override
    protected Map<String, String> getModelClass() {
        return Collections.emptyMap();
    }
}

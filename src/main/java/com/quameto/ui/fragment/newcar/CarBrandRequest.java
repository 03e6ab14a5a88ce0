/*
 * Signed request for the "brand" URL tail that sends no parameters of its own; it keeps the
 * fragment reference but does not read it here.
 */
package com.quameto.ui.fragment.newcar;

import com.quameto.b.request2.ParamSignedRequest;

import java.util.Collections;
import java.util.Map;

final class CarBrandRequest extends ParamSignedRequest {
    final CarTypeFragment carTypeFragment;

    public CarBrandRequest(CarTypeFragment carTypeFragment) {
        this.carTypeFragment = carTypeFragment;
        setTailUrl("brand");
    }

    @Override
    protected Map<String, String> getModelClass() {
        // An empty map adds no query parameters to this request.
        return Collections.emptyMap();
    }
}

/*
 * Request object that CarTypeFragment reuses for every series lookup; its getModelClass returns an
 * empty immutable map, and onBrandClick sets the tail URL before each call.
 */
package com.quameto.ui.fragment.newcar;

import java.util.Collections;
import java.util.Map;

import com.quameto.b.request2.ParamSignedRequest;

class BrandNetParams extends ParamSignedRequest {

    final CarTypeFragment brandFragment;

    BrandNetParams(CarTypeFragment carTypeFragment) {
        super();
        this.brandFragment = carTypeFragment;
    }

    @Override
    protected Map<String, String> getModelClass() {
        return Collections.emptyMap();
    }
}

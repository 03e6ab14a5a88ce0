/*
 * Signed request for the brand list. It sets the URL tail to "brand" and adds no parameters of its
 * own, because getModelClass returns an immutable empty map.
 */
package com.quameto.ui.activitys.driveandprice;

import com.quameto.b.request2.ParamSignedRequest;

import java.util.Collections;
import java.util.Map;

final class BrandParamsRequest extends ParamSignedRequest {
    final SelectCarBrand brand;

    public BrandParamsRequest(SelectCarBrand brand) {
        this.brand = brand;
        setTailUrl("brand");
    }

    @Override
    protected Map<String, String> getModelClass() {
        return Collections.emptyMap();
    }

}

package com.quameto.ui.activitys.newcar;

import com.quameto.util.AppUtils;
import com.quameto.b.request2.ParamSignedRequest;

import java.util.Collections;
import java.util.Map;

/**
 * Signed request that has no URL parameters, so only the URL is signed.
 */
class XunShiJiaSignedRequest extends ParamSignedRequest {
    final XunShiJiaActivity activity;

    XunShiJiaSignedRequest(XunShiJiaActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        return Collections.emptyMap();
    }

    @Override
    public String buildUrl() {
        // The signed URL is built from getUrl() plus the always-empty parameter map.
        return AppUtils.buildSignedApiRequest(getUrl(), getModelClass());
    }
}

package com.quameto.ui.activitys.driveandprice;

import com.quameto.util.AppUtils;
import com.quameto.b.request2.ParamSignedRequest;

import java.util.Collections;
import java.util.Map;

class SubmitNetParams extends ParamSignedRequest {
    final FreeDriveAndLowPrice activity;

    SubmitNetParams(FreeDriveAndLowPrice freeDriveAndLowPrice) {
        super();
        activity = freeDriveAndLowPrice;
    }

    /**
     * No URL parameters, so the signed URL is built from the URL alone and not from the form map.
     */
    @Override
    protected Map<String, String> getModelClass() {
        return Collections.emptyMap();
    }

    @Override
    public String buildUrl() {
        return AppUtils.buildSignedApiRequest(
                getUrl(), getModelClass());
    }
}

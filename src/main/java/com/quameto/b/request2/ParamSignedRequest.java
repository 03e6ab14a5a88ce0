/*
 * Request base whose URL is signed by AppUtils.buildSignedServiceRequest instead of the default
 * API signer.
 */
package com.quameto.b.request2;

import com.quameto.util.AppUtils;

abstract public class ParamSignedRequest extends BaseRequest {

    @Override
    public String buildUrl() {
        return AppUtils.buildSignedServiceRequest(getUrl(), getModelClass());
    }
}

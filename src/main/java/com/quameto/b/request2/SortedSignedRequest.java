/*
 * Request base whose URL is signed by AppUtils.buildSignedRequest instead of the default API
 * signer.
 */
package com.quameto.b.request2;

import com.quameto.util.AppUtils;

public abstract class SortedSignedRequest extends BaseRequest {

    @Override
    public String buildUrl() {
        return AppUtils.buildSignedRequest(getUrl(), getModelClass());
    }

}

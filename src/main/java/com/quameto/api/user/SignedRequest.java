/*
 * Base request that stores its tail URL at construction and builds the final URL from it and
 * getModelClass through AppUtils.buildUserRequest.
 */
package com.quameto.api.user;

import com.quameto.util.AppUtils;
import com.quameto.b.request2.BaseRequest;

public abstract class SignedRequest extends BaseRequest {
    public SignedRequest(String tailUrl) {
        setTailUrl(tailUrl);
    }

    @Override
    public String buildUrl() {
        return AppUtils.buildUserRequest(getUrl(), getModelClass());
    }
}

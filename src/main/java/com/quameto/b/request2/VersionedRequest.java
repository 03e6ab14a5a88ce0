/*
 * Request base that adds ver=1.0.1 to the query and signs the URL with
 * AppUtils.buildSignedForumRequest. A subclass that overrides getModelClass without calling super
 * drops ver.
 */
package com.quameto.b.request2;

import com.quameto.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class VersionedRequest extends BaseRequest {

    @Override
    protected Map<String, String> getModelClass() {
        HashMap<String, String> bundle = new HashMap<String, String>(1);
        bundle.put("ver", "1.0.1");
        return bundle;
    }

    @Override
    public String buildUrl() {
        return AppUtils.buildSignedForumRequest(getUrl(), getModelClass());
    }
}

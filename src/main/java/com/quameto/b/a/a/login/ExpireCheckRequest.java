/*
 * Builds the signed parameters for the expiry check: the stored user code, passed through
 * SignUtil.signParams.
 */
package com.quameto.b.a.a.login;

import com.quameto.util.SignUtil;
import com.quameto.api.user.SignedRequest;
import com.quameto.dao.database.UserPrefs;

import java.util.HashMap;
import java.util.Map;

class ExpireCheckRequest extends SignedRequest {
    final PhoneLoginModel model;

    ExpireCheckRequest(PhoneLoginModel model, String url) {
        super(url);
        this.model = model;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<String, String>();
        // The user code is read from UserPrefs through the model's context each time the
        // parameters are built, not when the request is constructed.
        params.put("usercode", UserPrefs.getUserCode(model.context));
        return SignUtil.signParams(params);
    }
}

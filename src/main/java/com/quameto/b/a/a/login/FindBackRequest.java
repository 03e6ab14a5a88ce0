/*
 * Holds the phone number and verification code given to PhoneLoginModel.recoverPassword. Each time
 * getModelClass builds the body, it signs them as the phone and code parameters.
 */
package com.quameto.b.a.a.login;

import com.quameto.util.SignUtil;
import com.quameto.api.user.SignedRequest;

import java.util.HashMap;
import java.util.Map;

class FindBackRequest extends SignedRequest {
    final PhoneLoginModel model;
    final String phone;
    final String code;

    FindBackRequest(PhoneLoginModel model, String url, String phone, String code) {
        super(url);
        this.model = model;
        this.phone = phone;
        this.code = code;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("code", code);
        return SignUtil.signParams(params);
    }
}

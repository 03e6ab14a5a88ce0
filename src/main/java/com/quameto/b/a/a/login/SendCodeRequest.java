/*
 * Signs the phone number and the caller's type value as the phone and type parameters of a
 * send-code request. The type comes unchanged from PhoneLoginModel.requestVerifyCode.
 */
package com.quameto.b.a.a.login;

import com.quameto.util.SignUtil;
import com.quameto.api.user.SignedRequest;

import java.util.HashMap;
import java.util.Map;

class SendCodeRequest extends SignedRequest {
    final PhoneLoginModel model;
    final String phone;
    final String type;

    SendCodeRequest(PhoneLoginModel model, String url, String phone, String type) {
        super(url);
        this.model = model;
        this.phone = phone;
        this.type = type;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("type", type);
        return SignUtil.signParams(params);
    }
}

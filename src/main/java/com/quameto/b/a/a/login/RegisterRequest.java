/*
 * Holds the phone and password given to PhoneLoginModel.register. Each time getModelClass builds
 * the body, it signs them as the phone and pwd parameters.
 */
package com.quameto.b.a.a.login;

import com.quameto.util.SignUtil;
import com.quameto.api.user.SignedRequest;

import java.util.HashMap;
import java.util.Map;

class RegisterRequest extends SignedRequest {
    final PhoneLoginModel model;
    final String phone;
    final String password;

    RegisterRequest(PhoneLoginModel model, String url, String phone, String pwd) {
        super(url);
        this.model = model;
        this.phone = phone;
        this.password = pwd;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("pwd", password);
        return SignUtil.signParams(params);
    }
}

/*
 * Holds the phone, new password and confirmation given to PhoneLoginModel.setNewPassword and signs
 * them as the phone, newpwd and configpwd parameters. Both passwords are sent as given, with no
 * check here that they match.
 */
package com.quameto.b.a.a.login;

import com.quameto.util.SignUtil;
import com.quameto.api.user.SignedRequest;

import java.util.HashMap;
import java.util.Map;

class SetPasswordRequest extends SignedRequest {
    final PhoneLoginModel model;
    final String phone;
    final String newPwd;
    final String configPwd;

    SetPasswordRequest(PhoneLoginModel model, String url, String phone, String pwd, String configpwd) {
        super(url);
        this.model = model;
        this.phone = phone;
        this.newPwd = pwd;
        this.configPwd = configpwd;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("newpwd", newPwd);
        params.put("configpwd", configPwd);
        return SignUtil.signParams(params);
    }
}

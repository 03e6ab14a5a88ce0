/*
 * Builds the signed oauth parameters for QQ login. It reads the stored openid and access token
 * through the model when the parameters are built and adds the fixed type qq.
 */
package com.quameto.b.a.a.login;

import com.quameto.util.SignUtil;
import com.quameto.api.user.SignedRequest;

import java.util.HashMap;
import java.util.Map;

class QqOauthRequest extends SignedRequest {
    final QqLoginModel model;

    QqOauthRequest(QqLoginModel model, String url) {
        super(url);
        this.model = model;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("openid", model.getOpenId());
        params.put("type", "qq");
        params.put("access_token", model.getAccessToken());
        return SignUtil.signParams(params);
    }
}

/*
 * Builds the parameter map for a Weixin login call: the model's open id and access token plus a
 * fixed type of weixin, passed through SignUtil.signParams, with the URL handed to SignedRequest.
 */
package com.quameto.b.a.a.login;

import com.quameto.util.SignUtil;
import com.quameto.api.user.SignedRequest;

import java.util.HashMap;
import java.util.Map;

class WeixinLoginRequest extends SignedRequest {
	final WeixinLoginModel model;

	WeixinLoginRequest(WeixinLoginModel model, String url) {
		super(url);

		this.model = model;
	}

	@Override
	protected Map<String, String> getModelClass() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The open id and token are read from the model each time the map is built, not when the
		// request is constructed.
		params.put("openid", model.getOpenId());
		params.put("type", "weixin");
		params.put("access_token", model.getAccessToken());

		return SignUtil.signParams(params);
	}
}

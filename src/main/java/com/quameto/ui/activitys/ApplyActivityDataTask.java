/*
 * Network model that parses responses into ApiBase, takes SignupParams as request input and holds
 * the ApplyActivity that created it.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.SignupParams;

class ApplyActivityDataTask extends BaseNetworkModel<ApiBase, SignupParams> {
	ApplyActivityDataTask(ApplyActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Class getModelClass() {
		return ApiBase.class;
	}

	final ApplyActivity activity;
}

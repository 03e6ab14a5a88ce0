/*
 * Network model typed to LinkedTreeMap results and BaseRequest input. Its getModelClass reports
 * ApiBase.class as the class to parse into, and it holds the picture-list activity that created
 * it.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

class JiaXiaoPicListDataTask extends BaseNetworkModel<com.google.gson.internal.LinkedTreeMap, BaseRequest> {
	JiaXiaoPicListDataTask(JiaXiaoPicListActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected Class getModelClass() {
		return ApiBase.class;
	}
	
	final JiaXiaoPicListActivity activity;
}

/*
 * Network model whose responses are parsed as ApiBase; it keeps the SubmitThread that created it
 * in the package-visible owner field.
 */
package com.quameto.ui.activitys.driveandprice;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.ApiBase;

class ApiBaseTask extends BaseNetworkModel<Object, BaseRequest> {

	/*package*/ final SubmitThread owner;
	/*package*/ ApiBaseTask(SubmitThread submitThread, Context context) {
		super(context);
		this.owner = submitThread;
	}

	@Override
	protected Class getModelClass() {
		// The returned class is ApiBase, not the Object type argument.
		return ApiBase.class;
	}
}

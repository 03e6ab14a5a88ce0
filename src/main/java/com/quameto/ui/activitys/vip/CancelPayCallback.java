/*
 * Receives the outcome of a cancel-payment request for GetVIPActivity and only writes warning
 * logs; neither the success path nor either error path changes the activity's state or shows
 * anything to the user.
 */
package com.quameto.ui.activitys.vip;

import com.android.volley.VolleyError;
import com.quameto.util.Logger;
import com.quameto.b.request.ResponseCallback;

class CancelPayCallback implements ResponseCallback {
	final GetVIPActivity activity;

	CancelPayCallback(GetVIPActivity activity) {
		this.activity = activity;
	}

	public void handleCancelPaySuccess(Void resp) {
		Logger.logWarn("hollis", "cancelPay success");
	}

	@Override
	public void finishUpdate(Object data) {
		handleCancelPaySuccess((Void) data);
	}

	@Override
	public void onError(VolleyError error) {
		Logger.logWarn("hollis", "cancelPay onError VolleyError");
	}

	@Override
	public void onError(String msg) {
		Logger.logWarn("hollis", "cancelPay onError code=" + msg);
	}
}

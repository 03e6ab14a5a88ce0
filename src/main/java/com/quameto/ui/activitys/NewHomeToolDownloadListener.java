/*
 * Forwards the tool download result to the home screen's tips display. On a network error it
 * passes null, so the activity is called either way.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiToolDownload;
import com.quameto.network.ResponseCallback;

class NewHomeToolDownloadListener implements ResponseCallback<ApiToolDownload> {
	NewHomeToolDownloadListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	final NewHomeActivity activity;
	@Override
	public void onError(VolleyError e) {
		activity.showToolsTips(null);
	}

	@Override
	public void onSuccess(ApiToolDownload downloadBean) {
		activity.showToolsTips(downloadBean.getResult());
	}

}

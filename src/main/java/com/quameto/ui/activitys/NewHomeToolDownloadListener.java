package com.quameto.ui.activitys;

import com.android.a.ad;
import com.quameto.bean.ApiToolDownload;
import com.quameto.network.RequestCallback;

class NewHomeToolDownloadListener implements RequestCallback<ApiToolDownload> {
	NewHomeToolDownloadListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	final NewHomeActivity activity;
	@Override
	public void onError(ad e) {
		activity.showToolsTips(null);
	}

	@Override
	public void onSuccess(ApiToolDownload downloadBean) {
		activity.showToolsTips(downloadBean.getResult());
	}

}

/*
 * Handles the guide-screen ad response. It takes the first entry of quameto_ads and hands it, with
 * data.type, to GuideActivity's HTML5 or native ad path depending on adtype. Network errors are
 * ignored, so the guide simply shows no ad.
 */
package com.quameto.ui.activitys;

import com.quameto.bean.GuideAdQuameto;
import com.quameto.bean.GuideAdQuametoAdItem;
import com.quameto.network.ResponseCallback;
import com.android.volley.VolleyError;
import com.umeng.socialize.utils.Log;

class GuideAdCallback implements ResponseCallback<GuideAdQuameto> {
	final GuideActivity activity;

	GuideAdCallback(final GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(final VolleyError err) {
	}

	@Override
	public void onSuccess(final GuideAdQuameto data) {

		// A null response, a null or empty list, or a null first item leaves the guide without an
		// ad.
		if (data == null || data.quameto_ads == null || data.quameto_ads.isEmpty() || data.quameto_ads.get(0) == null) {
			return;
		}

		GuideAdQuametoAdItem item = data.quameto_ads.get(0);
		// Only an adtype of exactly "html5" takes the web path; any other value, or null, goes
		// native.
		if ("html5".equals(data.adtype)) {
			Log.i("vincent", "guide h a5d");
			this.activity.processHtml5Ad(item, data.type);
		} else {
			Log.i("vincent", "guide not h5 ad");
			this.activity.processNativeAd(item, data.type);
		}
	}
}

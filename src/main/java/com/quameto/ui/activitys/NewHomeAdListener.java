/*
 * Takes the home ad response and, by chance, overlays a web-view popup with the ad page on the
 * home screen's root view. It wires HomeAdDismissListener to remove the popup again.
 */
package com.quameto.ui.activitys;

import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiHomeAD;
import com.quameto.b.request.ResponseCallback;
import com.quameto.ui.views.WebViewPopupLayout;

class NewHomeAdListener implements ResponseCallback {

	@Override
	public void finishUpdate(Object result) {
		ApiHomeAD apiHomeAD = (ApiHomeAD) result;
        if (apiHomeAD != null) {
            showHomeAd(apiHomeAD);
        }
	}

	public void showHomeAd(ApiHomeAD ad) {
        // A round of 0 returns early, which also keeps the modulo below from dividing by zero.
        if (ad == null || ad.round == 0) {
            return;
        }
        // randNum is 1 to 10000, so with round 4 the ad shows when randNum is a multiple of 4,
        // about one time in four.
        int randNum = (int) (Math.random() * 10000 + 1);
        if ((randNum % ad.round) == 0) {
            activity.mFullScreenADView = new WebViewPopupLayout(activity, ad.title);
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            // The popup goes into the first child of the content frame, which is the activity's
            // own layout root.
            ViewGroup parentView = (ViewGroup) contentView.getChildAt(0);
            parentView.addView(activity.mFullScreenADView);
            activity.mFullScreenADView.setOnDismissListener(new HomeAdDismissListener(this, parentView));
            activity.mFullScreenADView.loadUrl(ad.url);
		}
	}

	@Override
	public void onError(VolleyError e) {
	}

	@Override
	public void onError(String code) {
	}

	NewHomeAdListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	final NewHomeActivity activity;

}

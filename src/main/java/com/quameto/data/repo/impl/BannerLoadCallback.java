/*
 * Carries a banner fetch reply back into AdBannerRepository, keeping the position and the caller's
 * callback from the original request. Errors go straight to the caller. A non-null reply is saved,
 * and the caller is served again only when that position's group changed.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.banner.AllBannerData;
import com.quameto.network.ResponseCallback;

class BannerLoadCallback implements ResponseCallback<AllBannerData>{
	final AdBannerRepository owner;
	final int position;
	final com.quameto.b.request.ResponseCallback callback;
	BannerLoadCallback(AdBannerRepository owner, int position,
			com.quameto.b.request.ResponseCallback callback) {
		this.owner = owner;
		this.position = position;
		this.callback = callback;
	}
	@Override
	public void onError(VolleyError error) {
		callback.onError(error);
	}
	@Override
	public void onSuccess(AllBannerData response) {
		if (response != null) {
            if (owner.saveBanners(response.result, position)) {
                owner.deliverBanners(position, callback);
            }
        }
	}
}

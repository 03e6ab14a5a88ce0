/*
 * Turns the country list reply into a callback result. Code 0 with a non-null list calls
 * finishUpdate, any other code calls onError with the code as text, and network errors pass
 * through.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiCountryList;
import com.quameto.bean.CountryList;
import com.quameto.network.ResponseCallback;

class CountryCallback implements ResponseCallback<ApiCountryList>{
    final CountryRepository owner;
    final com.quameto.b.request.ResponseCallback callback;
	CountryCallback(CountryRepository owner,
			com.quameto.b.request.ResponseCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	@Override
	public void onError(VolleyError error) {
		callback.onError(error);
	}
	@Override
	public void onSuccess(ApiCountryList result) {
		int code = result.getCode();
		if (code == 0) {
			CountryList list = result.getResult().getList();
			// Code 0 with a null list calls neither method.
			if (list != null) {
				callback.finishUpdate(list);
			}
		} else {
			callback.onError(code + "");
		}
	}
}

/*
 * Turns the car brand reply into a callback result. Code 0 with a non-null list calls
 * finishUpdate, any other code calls onError with the code as text, and network errors pass
 * straight through.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.CarBrandList;
import com.quameto.bean.newcar.ApiCarBrand;
import com.quameto.network.ResponseCallback;

class CarBrandCallback implements ResponseCallback<ApiCarBrand>{
	final CarBrandRepository owner;
	final com.quameto.b.request.ResponseCallback callback;
	CarBrandCallback(CarBrandRepository owner,
			com.quameto.b.request.ResponseCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	@Override
	public void onError(VolleyError error) {
		callback.onError(error);
	}
	@Override
	public void onSuccess(ApiCarBrand result) {
		int code = result.getCode();
		if (code == 0) {
			CarBrandList list = result.getResult().getList();
			if (list != null) {
				callback.finishUpdate(list);
			}
		} else {
			// The code becomes a String, so 3 gives "3"; code 0 with a null list calls neither
			// method.
			callback.onError(code + "");
		}
	}
}

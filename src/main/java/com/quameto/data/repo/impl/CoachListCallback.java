/*
 * Turns the school list reply into a coach list result. Code 0 with a non-null jl list calls
 * finishUpdate, any other code calls onError with the code as text, such as "2", and network
 * errors pass through unchanged.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.school.ApiSchoolListDownload;
import com.quameto.bean.school.CoachItemList;
import com.quameto.network.ResponseCallback;

class CoachListCallback implements ResponseCallback<ApiSchoolListDownload>{
	final CoachListRepository owner;
	final com.quameto.b.request.ResponseCallback callback;
	CoachListCallback(CoachListRepository owner,
			com.quameto.b.request.ResponseCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	@Override
	public void onError(VolleyError error) {
		callback.onError(error);
	}
	@Override
	public void onSuccess(ApiSchoolListDownload result) {
		int code = result.getCode();
		if (code == 0) {
			CoachItemList list = result.getResult().getJl();
			// Code 0 with a null list calls neither method.
			if (list != null) {
				callback.finishUpdate(list);
			}
		} else {
			callback.onError(code + "");
		}
	}
}

/*
 * Receives the circle entry list for CircleHomeRepository. A non-null reply with code 0 replaces
 * the shared circleHomes list and pushes it to every registered listener; errors and other codes
 * change nothing.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.examgroup.ApiCircleHomeInfo;
import com.quameto.network.ResponseCallback;

class CircleHomeCallback implements ResponseCallback<ApiCircleHomeInfo>{
	final CircleHomeRepository owner;
	CircleHomeCallback(CircleHomeRepository owner) {
		this.owner = owner;
	}
	@Override
	public void onError(VolleyError error) {
	}
	@Override
	public void onSuccess(ApiCircleHomeInfo response) {
		if (response != null && response.getCode() == 0) {
            owner.circleHomes = response.getResult();
            owner.notifyCallbacks();
        }
	}
}

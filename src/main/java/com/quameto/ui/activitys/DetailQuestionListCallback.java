/*
 * Receives the result of the question-list request and passes it to DetailQuestionListActivity. A
 * successful result is cast and handed to handleData. The success path and both error paths end
 * the pull-to-refresh state on mQuestionContainer, so the list stops its refresh indicator
 * whatever the outcome.
 */
package com.quameto.ui.activitys;

import com.quameto.bean.detail.DetailQuestionList;
import com.quameto.b.request.ResponseCallback;
import com.quameto.util.Logger;
import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.ToastUtil;

class DetailQuestionListCallback implements ResponseCallback {
	final DetailQuestionListActivity	activity;

	DetailQuestionListCallback(final DetailQuestionListActivity activity){
		this.activity = activity;
	}

	public void onDataLoaded(final DetailQuestionList data) {
		this.activity.handleData(data);
		this.activity.mQuestionContainer.onRefreshComplete();
	}

	@Override
	public void finishUpdate(final Object result) {
		// The result must be a DetailQuestionList; any other type throws ClassCastException here.
		onDataLoaded((DetailQuestionList)result);
	}

	@Override
	public void onError(final VolleyError err) {
		Logger.logInfo("DetailQuestionListActivity", "VolleyError:" + err.getMessage());
		this.activity.mQuestionContainer.onRefreshComplete();
		// Only a message exactly equal to "0x01" shows the network-unavailable toast; any other
		// Volley error is only logged.
		if("0x01".equals(err.getMessage()))
			ToastUtil.show(activity, "当前网络不可用，请您设置网络连接");
	}

	@Override
	public void onError(final String errMsg) {
		Logger.logInfo("DetailQuestionListActivity", "errMsg:" + errMsg);
		this.activity.mQuestionContainer.onRefreshComplete();
		ToastUtil.show(activity, errMsg);
	}
}

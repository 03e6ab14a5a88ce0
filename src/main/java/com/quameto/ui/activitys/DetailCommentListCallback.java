/*
 * Receives the result of the comment-list request and passes it to DetailCommentListActivity. A
 * successful result is cast and handed to handleData. The success path and both error paths end
 * the pull-to-refresh state on mCommentContainer, so the list stops its refresh indicator whatever
 * the outcome.
 */
package com.quameto.ui.activitys;

import com.quameto.bean.detail.DetailCommentList;
import com.quameto.b.request.ResponseCallback;
import com.quameto.util.Logger;
import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.ToastUtil;

class DetailCommentListCallback implements ResponseCallback {
	final DetailCommentListActivity	activity;

	DetailCommentListCallback(final DetailCommentListActivity activity){
		this.activity = activity;
	}

	public void onDataLoaded(final DetailCommentList data) {
		this.activity.handleData(data);
		this.activity.mCommentContainer.onRefreshComplete();
	}

	@Override
	public void finishUpdate(final Object result) {
		// The result must be a DetailCommentList; any other type throws ClassCastException here.
		onDataLoaded((DetailCommentList)result);
	}

	@Override
	public void onError(final VolleyError err) {
		Logger.logInfo("DetailCommentListActivity", "VolleyError:" + err.getMessage());
		this.activity.mCommentContainer.onRefreshComplete();
		// Only a message exactly equal to "0x01" shows the network-unavailable toast; any other
		// Volley error is only logged.
		if("0x01".equals(err.getMessage()))
			ToastUtil.show(activity, "当前网络不可用，请您设置网络连接");
	}

	@Override
	public void onError(final String errMsg) {
		Logger.logInfo("DetailCommentListActivity", "errMsg:" + errMsg);
		this.activity.mCommentContainer.onRefreshComplete();
		ToastUtil.show(activity, errMsg);
	}
}

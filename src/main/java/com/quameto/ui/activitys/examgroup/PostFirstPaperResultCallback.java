/*
 * Handles the response to the enrolment topic post. Code 0 refreshes the diary fragment, -2004
 * tells the user an administrator has muted them, and any other code or a network error shows a
 * failure toast.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.bean.ApiBase;
import com.quameto.network.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class PostFirstPaperResultCallback implements ResponseCallback<ApiBase> {
	final MyStudyNoteActivity activity;

	PostFirstPaperResultCallback(MyStudyNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(com.android.volley.VolleyError error) {
		ToastUtil.show(activity.mContext, "发布失败！ ");
	}

	@Override
	public void onSuccess(ApiBase result) {
		if (result.getCode() == 0) {
			activity.mFragment.updateData();
		} else if (result.getCode() == -2004) {
			ToastUtil.show(activity.mContext, "您已被管理员禁言！");
		} else {
			ToastUtil.show(activity.mContext, "发布失败！");
		}
	}
}

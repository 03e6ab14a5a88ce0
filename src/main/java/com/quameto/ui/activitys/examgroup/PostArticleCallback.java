/*
 * Reports the result of posting the article and deletes the temporary upload files on both success
 * and failure.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.bean.examgroup.ApiPostArticleResult;
import com.quameto.network.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.List;

class PostArticleCallback implements ResponseCallback<ApiPostArticleResult> {
	final GroupPostActivity activity;
	final List files;

	PostArticleCallback(GroupPostActivity activity, List files) {
		this.activity = activity;
		this.files = files;
	}

	@Override
	public void onError(com.android.volley.VolleyError error) {
		// An error only shows a toast; successful responses are passed to handlerResult.
		ToastUtil.show(activity.mContext, "发布失败！ ");
		activity.cleanTempFile(files);
	}

	@Override
	public void onSuccess(ApiPostArticleResult bean) {
		activity.handlerResult(bean);
		activity.cleanTempFile(files);
	}
}

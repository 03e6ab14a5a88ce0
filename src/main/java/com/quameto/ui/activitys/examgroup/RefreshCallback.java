/*
 * After a request succeeds, reloads the topic detail by rebuilding the detail params and fetching
 * again; failures only show a toast and leave the shown data as it is.
 */
package com.quameto.ui.activitys.examgroup;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

class RefreshCallback implements ResponseCallback<Object> {
    final TopicDetailActivity activity;

    RefreshCallback(TopicDetailActivity topicDetailActivity) {
        activity = topicDetailActivity;
    }

    @Override
    public void finishUpdate(Object bean) {
        activity.setParamsAndUpdateData(activity.GetDetailInfoParams());
    }

    @Override
    public void onError(VolleyError error) {
        // Network errors use a fixed string resource, while server messages are shown as sent.
        ToastUtil.show(activity.mContext, R.string.baoguo_network_error);
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(activity.mContext, msg);
    }
}

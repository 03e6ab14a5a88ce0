/*
 * Handles the reply to a like request on the topic detail screen; on success the activity
 * refreshes its like display using the praised flag fixed at construction.
 */
package com.quameto.ui.activitys.examgroup;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class ZanCallback implements ResponseCallback<Object> {
    final TopicDetailActivity activity;
    final boolean praised;

    ZanCallback(TopicDetailActivity topicDetailActivity, boolean z) {
        activity = topicDetailActivity;
        praised = z;
    }

    @Override
    public void finishUpdate(Object bean) {
        activity.refreshZantis(praised);
    }

    @Override
    public void onError(VolleyError error) {
        // Both error paths show the same failure toast and leave the like display untouched.
        ToastUtil.show(activity.mContext, "点赞失败");
    }

    @Override
    public void onError(String msg) {
        ToastUtil.show(activity.mContext, "点赞失败");
    }
}

/*
 * Request parameters carrying only the current account's user id, read from AccountManager each
 * time the parameters are built, so a login between construction and sending is reflected.
 */
package com.quameto.ui.activitys.examgroup;

import java.util.HashMap;
import java.util.Map;

import com.quameto.b.request2.VersionedRequest;
import com.quameto.b.account.AccountManager;

class UserIdParams extends VersionedRequest {
    final TopicDetailActivity activity;

    UserIdParams(TopicDetailActivity topicDetailActivity) {
        activity = topicDetailActivity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", AccountManager.getInstance(activity.mContext).getUserId());
        return hashMap;
    }
}

/*
 * Request parameters holding one comment id, sent under the cmtid key; the id is fixed when the
 * object is built.
 */
package com.quameto.ui.activitys.examgroup;

import java.util.HashMap;
import java.util.Map;

import com.quameto.b.request2.VersionedRequest;

class CommentIdParams extends VersionedRequest {
    final String askId;
    final TopicDetailActivity activity;

    CommentIdParams(TopicDetailActivity topicDetailActivity, String str) {
        activity = topicDetailActivity;
        askId = str;
    }

    @Override
    protected Map<String, String> getModelClass() {
        // Capacity 1, since exactly one entry is added.
        Map<String, String> map = new HashMap<>(1);
        map.put("cmtid", askId);
        return map;
    }
}

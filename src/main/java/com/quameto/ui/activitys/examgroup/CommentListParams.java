/*
 * Builds the query for the next page of comments on the topic detail screen.
 */
package com.quameto.ui.activitys.examgroup;

import java.util.HashMap;
import java.util.Map;

import com.quameto.b.request2.VersionedRequest;

class CommentListParams extends VersionedRequest {
    final TopicDetailActivity activity;

    CommentListParams(TopicDetailActivity topicDetailActivity) {
        activity = topicDetailActivity;
    }

    @Override
    protected Map<String, String> getModelClass() {
        Map<String, String> map = new HashMap<>();
        // Asks for the page after the last one loaded, so a stored pageindex of 2 sends "3"; the
        // detail info must already be loaded at this point.
        map.put("pageindex", String.valueOf(activity.mCircleDetailInfo.getInfo().getCommentarea().getPageindex() + 1));
        map.put("pagesize", "10");
        map.put("createtime", "0");
        return map;
    }
}

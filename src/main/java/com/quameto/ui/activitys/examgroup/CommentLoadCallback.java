/*
 * Appends a fetched page of comments to the topic detail screen's comment area, then ends the
 * loading state. Every outcome, whether success or either error, calls OnLoadFinish once, so the
 * activity can rely on that call after each load request.
 */
package com.quameto.ui.activitys.examgroup;

import com.android.volley.VolleyError;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.CircleCommentInfo.CommentareaEntity;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class CommentLoadCallback implements ResponseCallback {
    final TopicDetailActivity activity;

    CommentLoadCallback(TopicDetailActivity topicDetailActivity) {
        activity = topicDetailActivity;
    }

    public void loadComments(CircleCommentInfo circleCommentInfo) {
        CommentareaEntity list = circleCommentInfo.getList();
        // A null list changes nothing, yet the load is still finished.
        if (list != null) {
            // New items go after the existing ones, and the page fields are replaced with the
            // server's, so CommentListParams next asks for this page index plus one.
            activity.mCircleDetailInfo.getInfo().getCommentarea().getCommentlist().addAll(list.getCommentlist());
            activity.mCircleDetailInfo.getInfo().getCommentarea().setLastpage(list.isLastpage());
            activity.mCircleDetailInfo.getInfo().getCommentarea().setPageindex(list.getPageindex());
            activity.mCircleDetailInfo.getInfo().getCommentarea().setPagesize(list.getPagesize());
        }
        activity.OnLoadFinish();
    }

    @Override
    public void finishUpdate(Object bean) {
        loadComments((CircleCommentInfo) bean);
    }

    @Override
    public void onError(VolleyError error) {
        // On failure the page index is not advanced, but OnLoadFinish still ends the loading state.
        ToastUtil.show(activity.mContext, error.getMessage());
        activity.OnLoadFinish();
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.show(activity.mContext, errorMsg);
        activity.OnLoadFinish();
    }
}

/*
 * Handles the server reply to posting or deleting a comment on the topic detail screen; isComment
 * picks the branch, while text and commentId carry what the activity needs to update its local
 * list without reloading.
 */
package com.quameto.ui.activitys.examgroup;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiBase;
import com.quameto.provider.LocationProvider;
import com.quameto.network.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class CommentCallback implements ResponseCallback<ApiBase> {
    final TopicDetailActivity activity;
    final boolean isComment;
    final String text;
    final String commentId;

    CommentCallback(TopicDetailActivity topicDetailActivity, boolean z, String str, String str2) {
        activity = topicDetailActivity;
        isComment = z;
        text = str;
        commentId = str2;
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(activity.mContext, isComment ? "评论失败" : "删除失败");
    }

    @Override
    public void onSuccess(ApiBase bean) {
        if(bean.getCode() == 0){
            if(isComment){
                // The result arrives as a Gson map, and the new comment's server id is read from
                // its commentid key and stored with the locally inserted row.
                String commentid = (String) ((com.google.gson.internal.LinkedTreeMap) bean.getResult()).get("commentid");
                activity.insertComment(text, commentid);
                LocationProvider.getInstance().setTaskState(2);
                LocationProvider.getInstance().setTaskState(102);
            }else{
                // After the local removal, the adapter is given the whole list again, along with
                // the closed flag, the ask-mode flag and the owner's user id.
                activity.delCommentById(commentId);
                activity.mCircleDetailAdapter.setComments(
                        activity.mCircleDetailInfo.getInfo().getCommentarea().getCommentlist(),
                        activity.mCircleDetailInfo.getInfo().getBaseinfoarea().getIsclosed(),
                        activity.mIsWenDa,
                        activity.mCircleDetailInfo.getInfo().getBaseinfoarea().getUserid());
            }
            ToastUtil.show(activity.mContext,isComment ? "评论成功" : "删除成功");
        }else if (bean.getCode() == -2004) {
            ToastUtil.show(activity.mContext,"您已被管理员禁言！");
        }else
            ToastUtil.show(activity.mContext,"评论失败！");
    }
}

/*
 * Every public call builds a map through params, adds its own fields and goes through post, which
 * sends a VersionedRequest to a path under detail/<infoId>/comment and parses the reply into the
 * given class. The four public like methods funnel into one private like that picks add or delete
 * and includes commentid only for a comment.
 */
package com.quameto.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.DensityUtil;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.VersionedRequest;
import com.quameto.bean.ApiBase;
import com.quameto.bean.detail.ApiCommentResult;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;

import java.util.Map;

/**
 * Comments and likes of a community item (infoType "1" for news) through the forum API: a reply
 * code 0 hands the result to onSuccess, any other code or a network error calls onFailure with the
 * server's message (null without one).
 */
public class CommentModel {

    public interface CommentCallback<T> {
        void onSuccess(T result);

        void onFailure(String info);
    }

    private final Context context;

    public CommentModel(Context context) {
        this.context = context;
    }

    /**
     * Common app parameters plus the item type and the logged-in user id; every request starts
     * from this map.
     */
    private Map<String, String> params(String infoType) {
        Map<String, String> params = AppUtils.getCommonParams(context);
        params.put("infotype", infoType);
        params.put("userid", AccountManager.getInstance(context).getUserId());
        return params;
    }

    /**
     * The callback is raw: the parsed reply's result goes to onSuccess without a cast, so the
     * caller's type parameter must match what clazz's result holds.
     */
    private void post(String path, Map<String, String> params, Class clazz, final CommentCallback callback) {
        VersionedRequest request = new VersionedRequest();
        request.setMethod(1);
        request.setTailUrl(path);
        request.setPostParams(params);
        RequestManager.getInstance(context).sendRequest(request, clazz, new ResponseCallback<ApiBase>() {
            @Override
            public void onSuccess(ApiBase result) {
                if (result.getCode() == 0) {
                    callback.onSuccess(result.getResult());
                } else {
                    callback.onFailure(result.getMsg());
                }
            }

            @Override
            public void onError(VolleyError error) {
                callback.onFailure(null);
            }
        });
    }

    /**
     * A comment on the item, or a reply to the comment replyId when it is not empty.
     */
    public void addComment(String infoType, String infoId, String replyId, String content,
                           CommentCallback<ApiCommentResult.CommentUserInfo> callback) {
        Map<String, String> params = params(infoType);
        params.put("imei", DensityUtil.getImei(context));
        params.put("content", content);
        // The content goes in twice, under content and through getContentParams, whose entries are
        // merged over the map and replace any earlier entry with the same key.
        params.putAll(AppUtils.getContentParams(content));
        // isEmpty treats null and an empty string alike, so either one posts a plain comment on
        // the item.
        if (!TextUtils.isEmpty(replyId)) {
            params.put("replyid", replyId);
        }
        // e.g. infoId 42 posts to detail/42/comment/add.
        post("detail/" + infoId + "/comment/add", params, ApiCommentResult.class, callback);
    }

    public void deleteComment(String infoType, String infoId, String commentId, CommentCallback callback) {
        Map<String, String> params = params(infoType);
        params.put("commentid", commentId);
        post("detail/" + infoId + "/comment/delete", params, ApiBase.class, callback);
    }

    private void like(String infoType, String infoId, String commentId, boolean add, CommentCallback callback) {
        Map<String, String> params = params(infoType);
        // One endpoint serves both directions; the type parameter decides between adding and
        // removing the like.
        params.put("type", add ? "add" : "delete");
        // A null commentId targets the item itself, which is how like and cancelLike without a
        // comment id reach the same endpoint.
        if (commentId != null) {
            params.put("commentid", commentId);
        }
        post("detail/" + infoId + "/comment/dolike", params, ApiBase.class, callback);
    }

    /**
     * Likes the item itself.
     */
    public void like(String infoType, String infoId, CommentCallback callback) {
        like(infoType, infoId, null, true, callback);
    }

    public void cancelLike(String infoType, String infoId, CommentCallback callback) {
        like(infoType, infoId, null, false, callback);
    }

    /**
     * Likes a comment of the item.
     */
    public void like(String infoType, String infoId, String commentId, CommentCallback callback) {
        like(infoType, infoId, commentId, true, callback);
    }

    public void unlike(String infoType, String infoId, String commentId, CommentCallback callback) {
        like(infoType, infoId, commentId, false, callback);
    }
}

/*
 * A single GET through RequestManager: the user id is signed into the request by
 * buildSignedRequest, and the separate parameter map is left empty.
 */
package com.quameto.mvp.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.quameto.mvp.model.bean.ApiUserInfo;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server what kind of user (learner, coach ...) a user id is; the reply goes to
 * onSuccess whatever its code, a network error to onFailure.
 */
public class UserInfoModel {

    private final Context context;

    public UserInfoModel(Context context) {
        this.context = context;
    }

    public void requestUserInfo(String userId, final CommentModel.CommentCallback<ApiUserInfo> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildSignedRequest("learndriverexpert/getusertype", params),
                ApiUserInfo.class, Collections.<String, String>emptyMap(), new ResponseCallback<ApiUserInfo>() {
                    @Override
                    public void onSuccess(ApiUserInfo response) {
                        // No code check here, so the caller must check the reply's code itself.
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Null because a network error has no server message.
                        callback.onFailure(null);
                    }
                });
    }
}

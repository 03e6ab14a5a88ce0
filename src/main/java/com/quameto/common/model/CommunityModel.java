/*
 * Fetches the community home data for a page type with a GET request to the forum API's home
 * endpoint, sending the app's common parameters plus type. The network layer's callback is
 * translated into the caller's ResponseCallback. Code 0 delivers the parsed ApiShequDownload
 * through finishUpdate, any other code delivers its message through onError, and network failures
 * pass the VolleyError on.
 */
package com.quameto.common.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.quameto.b.request.Request;
import com.quameto.b.request.ResponseCallback;
import com.quameto.bean.api.ApiShequDownload;
import com.quameto.network.RequestManager;
import com.quameto.util.AppUtils;

import java.util.Map;

/**
 * Loads the community home (groups, banners, topics, daily picks) of a page type from the forum
 * API; a reply with a code other than 0 is passed on as its message.
 */
public class CommunityModel implements Request<ApiShequDownload, Integer> {

    private final Context context;

    public CommunityModel(Context context) {
        this.context = context;
    }

    @Override
    public void request(Integer type, final ResponseCallback<ApiShequDownload> callback) {
        Map<String, String> params = AppUtils.getCommonParams(context);
        // type is sent as its decimal string, e.g. 3 becomes "3".
        params.put("type", String.valueOf(type));
        RequestManager.getInstance(context).sendGetRequest(AppUtils.buildForumApiUrl("home", context),
                ApiShequDownload.class, params, new com.quameto.network.ResponseCallback<ApiShequDownload>() {
                    @Override
                    public void onSuccess(ApiShequDownload response) {
                        if (response.getCode() == 0) {
                            callback.finishUpdate(response);
                        } else {
                            callback.onError(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        callback.onError(error);
                    }
                });
    }
}

/*
 * Unwraps the school list reply for the pl section. Code 0 with a non-null pl list goes to
 * finishUpdate. A code 0 reply with a null list is dropped silently, and any other code becomes an
 * onError string.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.school.ApiSchoolListDownload;
import com.quameto.bean.school.PeilianItemList;
import com.quameto.b.request.ResponseCallback;

class PeilianListCallback implements com.quameto.network.ResponseCallback<ApiSchoolListDownload> {
    final PeilianListSource source;
    final ResponseCallback callback;

    PeilianListCallback(PeilianListSource source, ResponseCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error) {
        callback.onError(error);
    }

    @Override
    public void onSuccess(ApiSchoolListDownload response) {
        if (response.getCode() == 0) {
            PeilianItemList result = response.getResult().getPl();
            if (result != null) {
                callback.finishUpdate(result);
            }
        } else {
            // The numeric code is sent as text; for example, code 3 arrives as onError("3").
            callback.onError("" + response.getCode());
        }
    }
}

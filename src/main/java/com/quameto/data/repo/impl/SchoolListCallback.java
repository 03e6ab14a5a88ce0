/*
 * Extracts the "jx" list from the school list reply for the caller. A non-zero code becomes an
 * error text, and a missing list produces no callback.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.school.ApiSchoolListDownload;
import com.quameto.bean.school.SchoolItemList;
import com.quameto.b.request.ResponseCallback;

class SchoolListCallback implements com.quameto.network.ResponseCallback<ApiSchoolListDownload> {
    final SchoolListLoader loader;
    final ResponseCallback callback;

    SchoolListCallback(SchoolListLoader schoolListLoader, ResponseCallback responseCallback) {
        this.loader = schoolListLoader;
        this.callback = responseCallback;
    }

    @Override
    public void onError(VolleyError error) {
        this.callback.onError(error);
    }

    @Override
    public void onSuccess(ApiSchoolListDownload o) {
        if (o.getCode() == 0) {
            SchoolItemList jx = o.getResult().getJx();
            if (jx != null) {
                this.callback.finishUpdate(jx);
            }
        } else {
            this.callback.onError(o.getCode() + "");
        }
    }
}

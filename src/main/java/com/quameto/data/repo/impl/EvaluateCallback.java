/*
 * Stores the evaluate configuration fetched by EvaluateRepository in the file its getEvaluate
 * reads. A successful reply does not reach the caller's callback, so callers see the data only
 * through a later getEvaluate. Errors reach the callback when one is given.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiEvaluate;
import com.quameto.util.FileUtil;
import com.quameto.network.ResponseCallback;

class EvaluateCallback implements ResponseCallback<ApiEvaluate> {
    final EvaluateRepository owner;
    final com.quameto.b.request.ResponseCallback callback;

    EvaluateCallback(EvaluateRepository owner,
                     com.quameto.b.request.ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onSuccess(ApiEvaluate response) {
        //设置本地的信息
        FileUtil.saveObject(owner.context,
                "home_evaluate_dialog_json_txt",
                response);
    }
}

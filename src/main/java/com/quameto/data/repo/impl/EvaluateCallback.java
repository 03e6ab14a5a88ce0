package com.quameto.data.repo.impl;

import com.android.a.ad;
import com.quameto.bean.ApiEvaluate;
import com.quameto.util.FileUtil;
import com.quameto.network.ResponseCallback;

/**
 * Saves the reply for later getEvaluate calls; errors reach the callback, success does not.
 */
class EvaluateCallback implements ResponseCallback<ApiEvaluate> {
    final EvaluateRepository owner;
    final com.quameto.data.repo.ResponseCallback callback;

    EvaluateCallback(EvaluateRepository owner,
                     com.quameto.data.repo.ResponseCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(ad error) {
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

/*
 * Handles the outcome of submitting a question. The framework passes a result to finishUpdate,
 * which casts it to a map and hands it on to record a success event, toast and close the screen;
 * both onError variants log first.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.google.gson.internal.LinkedTreeMap;
import com.quameto.util.Logger;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class QuestionSubmitCallback implements ResponseCallback {
    private final SubmitQuestionActivity activity;

    QuestionSubmitCallback(SubmitQuestionActivity activity) {
        this.activity = activity;
    }

    public void onSubmitSuccess(LinkedTreeMap datas) {
        // The detail type picks the statistics event from "jx", "jl" and "pl"; any other value
        // records nothing but still toasts and finishes.
        switch (activity.mDetailParams.detailType) {
            case "jx":
                activity.writeToStatistical("SchoolDetial_wenda_tiwensuccess", true);
                break;
            case "jl":
                activity.writeToStatistical("JiaolianDetial_wenda_tiwensuccess", true);
                break;
            case "pl":
                activity.writeToStatistical("PeilianDetial_wenda_tiwensuccess", true);
                break;
        }
        ToastUtil.show(activity, "提交成功!");
        activity.finish();
    }

    @Override
    public void finishUpdate(Object datas) {
        onSubmitSuccess((LinkedTreeMap) datas);
    }

    @Override
    public void onError(VolleyError error) {
        Logger.logInfo("SubmitCommentActivity", error.getMessage());
        // Only a missing message or the message "0x01" gives the no-network toast; other network
        // errors are only logged.
        if (error.getMessage() == null || error.getMessage().equals("0x01")) {
            ToastUtil.show(activity, "当前网络不可用，请您设置网络连接");
        }
    }

    @Override
    public void onError(String errorMsg) {
        Logger.logDebug("SubmitCommentActivity", errorMsg);
        // A status error is toasted with its text as it stands.
        ToastUtil.show(activity, errorMsg);
    }
}

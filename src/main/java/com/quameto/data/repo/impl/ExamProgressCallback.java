/*
 * Passes the exam progress reply to the caller, then writes the whole reply to a file cache under
 * a fixed key. With no caller, the reply is neither delivered nor saved.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiSaiboExamProgressAll;
import com.quameto.util.FileUtil;
import com.quameto.b.request.ResponseCallback;

class ExamProgressCallback implements com.quameto.network.ResponseCallback<ApiSaiboExamProgressAll> {
    final ExamProgressLoader loader;
    final ResponseCallback callback;

    ExamProgressCallback(ExamProgressLoader examProgressLoader, ResponseCallback responseCallback) {
        this.loader = examProgressLoader;
        this.callback = responseCallback;
    }

    @Override
    public void onError(VolleyError error) {
        if (this.callback != null) {
            this.callback.onError(error);
        }
    }

    @Override
    public void onSuccess(ApiSaiboExamProgressAll o) {
        if (this.callback != null) {
            this.callback.finishUpdate(o);
            // The full reply object is cached, not only its result.
            FileUtil.saveObject(this.loader.context, "exam_progress_json_text", o);
        }
    }
}

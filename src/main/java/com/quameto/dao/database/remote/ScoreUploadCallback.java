/*
 * Completes an offline score upload. On success it writes the current account user id into every
 * exam result row whose user_id is null or -1, the same condition the task queried. Once a real id
 * is written, those rows no longer match that query.
 */
package com.quameto.dao.database.remote;

import android.content.ContentValues;

import com.android.volley.VolleyError;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.ApiBase;
import com.quameto.dao.database.ExamUris;
import com.quameto.network.ResponseCallback;

class ScoreUploadCallback implements ResponseCallback<ApiBase> {
    final OfflineScoreUploadTask task;

    ScoreUploadCallback(OfflineScoreUploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(ApiBase data) {
        ContentValues values = new ContentValues();
        // The id is read at callback time, not when the task started the upload.
        values.put("user_id", AccountManager.getInstance(task.context).getUserId());
        task.context.getContentResolver()
                .update(ExamUris.examResultUri, values, "user_id isnull OR user_id=-1", null);
    }

    @Override
    public void onError(VolleyError error) {

    }
}

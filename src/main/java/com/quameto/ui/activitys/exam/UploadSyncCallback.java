/*
 * Response callback for an upload sync request from the result screen; both outcomes only write an
 * info-level log line, so neither success nor failure changes the activity or tells the user.
 */
package com.quameto.ui.activitys.exam;

import android.util.Log;

import com.android.volley.VolleyError;
import com.quameto.dao.database.remote.PhraseResult;
import com.quameto.network.ResponseCallback;

class UploadSyncCallback implements ResponseCallback<PhraseResult> {

    final ResultActivity activity;

    UploadSyncCallback(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        Log.i("vincent", "upload sync failed");
    }

    @Override
    public void onSuccess(PhraseResult result) {
        Log.i("vincent", " upload sync succ");
    }
}

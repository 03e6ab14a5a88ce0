/*
 * Receives the server's answer to a phase progress submission and closes the exercise activity. It
 * closes the activity on any network error, and on success when the response carries a result.
 */
package com.quameto.ui.activitys.exercise;

import android.util.Log;

import com.android.volley.VolleyError;
import com.quameto.dao.database.remote.PhraseItem;
import com.quameto.dao.database.remote.PhraseResult;
import com.quameto.network.ResponseCallback;

class PhaseSyncCallback implements ResponseCallback<PhraseResult> {
    final PhaseSubmitClickListener parent;

    PhaseSyncCallback(PhaseSubmitClickListener parentParam) {
        parent = parentParam;
    }

    @Override
    public void onError(VolleyError error) {
        Log.i("robin", " exercise sync fail");
        // Progress was already written locally before the request, so a failure only closes the
        // screen.
        parent.holder.mActivity.finish();
    }

    @Override
    public void onSuccess(PhraseResult phraseResult) {
        Log.i("robin", " exercise sync ok");
        // A null response or a null result leaves the activity open.
        if (phraseResult != null) {
            if (phraseResult.getResult() != null) {
                PhraseItem item = phraseResult.getResult();
                parent.holder.mActivity.finish();
            }
        }
    }
}

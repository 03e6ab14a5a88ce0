/*
 * Handles the server reply for the user's current exam phase and chapter. On a success that
 * carries a result, it copies phraseid and chapterid into the activity's sync fields and then
 * starts a LoadDataTask. On an error or an empty reply, it starts the LoadDataTask without setting
 * them. Local loading therefore runs in every case.
 */
package com.quameto.ui.activitys.vip;

import android.util.Log;

import com.android.volley.VolleyError;
import com.quameto.dao.database.remote.PhraseItem;
import com.quameto.dao.database.remote.PhraseResult;

/**
 * 从服务器同步考试阶段和章节数据的回调
 */

class SyncResultCallback implements com.quameto.network.ResponseCallback<PhraseResult> {
    final VIPActivity activity;

    @Override
    public void onError(VolleyError error) {
        Log.i("marlow", "sync from server fail");
        (new LoadDataTask(activity)).execute(new Void[0]);
    }

    @Override
    public void onSuccess(PhraseResult phraseresult) {
        if (phraseresult == null || phraseresult.getResult() == null) {
            Log.i("marlow", "sync from server fail");
            (new LoadDataTask(activity)).execute(new Void[0]);
            return;
        } else {
            PhraseItem phraseitem = phraseresult.getResult();
            // Set before the task is created, so both values are in place before its background
            // work begins.
            activity.mSyncCurrentPhaseId = phraseitem.phraseid;
            activity.mSyncCurrentChapterId = phraseitem.chapterid;
            (new LoadDataTask(activity)).execute(new Void[0]);
            Log.i("marlow", "sync from server ok");
            return;
        }
    }

    SyncResultCallback(VIPActivity vipactivity) {
        super();
        activity = vipactivity;
    }
}

/*
 * Sends a phrase record to the server. It gathers the account user id and the given ids and type
 * as string parameters, then hands them with the callback to ApiClientHolder.syncVipCourse.
 */
package com.quameto.dao.database.remote;

import android.content.Context;

import com.quameto.b.account.AccountManager;
import com.quameto.dao.ApiClientHolder;
import com.quameto.network.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class PhraseRecordRequest {
    public static void submitPhraseRecord(Context context, int phraseid, int chapterid, int userteacherid, int type,
            ResponseCallback<PhraseResult> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(context).getUserId());
        // Each int is turned into a string by concatenating it with "", so 12 becomes "12". The
        // type argument is sent under the key subjectType.
        params.put("userteacherid", userteacherid + "");
        params.put("subjectType", type + "");
        params.put("phraseid", phraseid + "");
        params.put("chapterid", chapterid + "");
        ApiClientHolder.getInstance(context).syncVipCourse(context, params, callback);
    }
}

/*
 * Handles the reply that fetches the PK opponent. On a code-0 success it stores the user and posts
 * message 2 so the exam starts on the handler thread; a network error marks the opponent line as
 * failed.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.os.Message;

import com.quameto.bean.ApiPKUserResult;
import com.quameto.network.ResponseCallback;

class PKUserCallback implements ResponseCallback<ApiPKUserResult> {
    final PKExamActivity activity;

    PKUserCallback(PKExamActivity activity) {
        this.activity = activity;
    }
    public void onError ( com.android.volley.VolleyError error )
    {
        this.activity.lineLayout.setUserState(false, null);
    }
    public void onSuccess ( ApiPKUserResult result )
    {
        // A nonzero code is ignored: neither the user nor the line state changes.
        if(result.getCode() != 0) return;
        this.activity.user = result.getResult();
        Message message = this.activity.handler.obtainMessage();
        message.what = 2;
        this.activity.handler.sendMessage(message);
    }
}

/*
 * Fetches system prompts with no parameters. params is ignored, and the reply goes to
 * SystemPromptsCallback, which filters by type and time window before passing it to the caller's
 * callback.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.SystemPrompts;
import com.quameto.b.request.Request;
import com.quameto.b.request.ResponseCallback;
import com.quameto.dao.ApiClientHolder;

public class SystemPromptsSource implements Request<SystemPrompts, Void> {

    private Context mContext;

    public SystemPromptsSource(Context context) {
        mContext = context;
    }

    @Override
    public void request(Void params, ResponseCallback<SystemPrompts> callback) {
        ApiClientHolder.getInstance(mContext)
                .fetchPrompts(new SystemPromptsCallback(this, callback));
    }
}

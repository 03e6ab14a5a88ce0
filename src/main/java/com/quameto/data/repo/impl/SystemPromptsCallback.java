/*
 * Filters a fetched system prompt before delivering it. A null callback, a null prompt or type -1
 * ends the call with no result and no error. Otherwise the prompt reaches finishUpdate only if the
 * current time lies within its start and end times.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.SystemPrompts;
import com.quameto.b.request.ResponseCallback;
import com.quameto.util.AppUtils;

class SystemPromptsCallback implements com.quameto.network.ResponseCallback<SystemPrompts> {
    final SystemPromptsSource source;
    final ResponseCallback callback;

    SystemPromptsCallback(SystemPromptsSource source, ResponseCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onSuccess(SystemPrompts prompts) {
        if (callback == null || prompts == null || prompts.type == -1) {
            return;
        }

        // Both times are parsed by AppUtils.parseDateTime into epoch milliseconds for comparison
        // with System.currentTimeMillis.
        long st = AppUtils.parseDateTime(prompts.startTime).getTime();
        long et = AppUtils.parseDateTime(prompts.endTime).getTime();
        long currentTime = System.currentTimeMillis();
        // Both bounds are inclusive: with a window of 10:00 to 12:00, a call at exactly 12:00
        // still delivers the prompt.
        if (currentTime >= st && currentTime <= et) {
            callback.finishUpdate(prompts);
        }
    }
}

/*
 * Receives the tool list reply for ToolsRepository and marks the tool half of its two-part load as
 * done. The repository then decides whether to answer the caller, while errors go straight through
 * to the caller.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.AdDownToolList;
import com.quameto.b.request.ResponseCallback;

class AdToolCallback implements ResponseCallback {
    final ToolsRepository repository;
    final ResponseCallback callback;

    AdToolCallback(ToolsRepository toolsRepository, ResponseCallback responseCallback) {
        this.repository = toolsRepository;
        this.callback = responseCallback;
    }

    public void onToolsLoaded(AdDownToolList adDownToolList) {
        // The loaded list is not passed on; notifyIfReady rebuilds the result from the caches once
        // banners are also ready.
        this.repository.toolsReady = true;
        this.repository.notifyIfReady(this.callback);
    }

    @Override
    public void finishUpdate(Object t) {
        onToolsLoaded((AdDownToolList) t);
    }

    @Override
    public void onError(VolleyError error) {
        this.callback.onError(error);
    }

    @Override
    public void onError(String error) {
        this.callback.onError(error);
    }
}

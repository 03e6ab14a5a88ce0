/*
 * Receives the banner reply for ToolsRepository and marks the banner half of its two-part load as
 * done. The repository then decides whether to answer the caller, while errors go straight through
 * to the caller.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.banner.BannerData;
import com.quameto.b.request.ResponseCallback;

import java.util.List;

class BannerCallback implements ResponseCallback {
    final ToolsRepository repository;
    final ResponseCallback callback;

    BannerCallback(ToolsRepository toolsRepository, ResponseCallback responseCallback) {
        this.repository = toolsRepository;
        this.callback = responseCallback;
    }

    public void onBannersLoaded(List<BannerData> banners) {
        // The banner list itself is not passed on; notifyIfReady reads banners again from the
        // repository's sources once tools are also ready.
        this.repository.bannersReady = true;
        this.repository.notifyIfReady(this.callback);
    }

    @Override
    public void finishUpdate(Object t) {
        onBannersLoaded((List) t);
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

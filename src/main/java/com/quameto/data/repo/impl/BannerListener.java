/*
 * Fans banner results and errors out to the listeners registered with BannerManager. Each method
 * walks mListeners and forwards only to referents that are still alive. Collected entries are
 * skipped but stay in the list.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.quameto.bean.banner.Html5BannerData;

import java.lang.ref.WeakReference;

class BannerListener implements ResponseCallback<Html5BannerData> {
    final BannerManager manager;

    BannerListener(BannerManager manager) {
        this.manager = manager;
    }

    /**
     * Runs on the thread that delivers finishUpdate, which for BannerDataCallback results is the
     * network callback's thread.
     */
    public void dispatchFinish(Html5BannerData data) {
        for (WeakReference<ResponseCallback<Html5BannerData>> l : manager.mListeners) {
            final ResponseCallback<Html5BannerData> l0 = l.get();
            if (l0 != null) {
                l0.finishUpdate(data);
            }
        }
    }

    @Override
    public void finishUpdate(Html5BannerData response) {
        dispatchFinish(response);
    }

    @Override
    public void onError(VolleyError error) {
        for (WeakReference<ResponseCallback<Html5BannerData>> l : manager.mListeners) {
            final ResponseCallback<Html5BannerData> l0 = l.get();
            if (l0 != null) {
                l0.onError(error);
            }
        }
    }

    @Override
    public void onError(String error) {
        for (WeakReference<ResponseCallback<Html5BannerData>> l : manager.mListeners) {
            final ResponseCallback<Html5BannerData> l0 = l.get();
            if (l0 != null) {
                l0.onError(error);
            }
        }
    }
}

/*
 * Handles the practice banner reply for BannerManager. Both paths set mRequestFinish back to true
 * so the next updateData can issue a request. A good reply schedules the next refresh after the
 * banner's interval and publishes the banner, and any other outcome retries through
 * scheduleUpdate.
 */
package com.quameto.data.repo.impl;

import com.android.volley.VolleyError;
import com.quameto.bean.banner.AllBannerData;
import com.quameto.bean.banner.Html5BannerData;
import com.quameto.network.ResponseCallback;

import java.util.List;

class BannerDataCallback implements ResponseCallback<AllBannerData> {
    final BannerManager manager;

    BannerDataCallback(BannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(VolleyError error) {
        // After an error the next attempt comes from scheduleUpdate, 10 seconds later.
        manager.mRequestFinish = true;
        manager.scheduleUpdate();
    }

    @Override
    public void onSuccess(AllBannerData response) {
        manager.mRequestFinish = true;
        boolean success = true;
        // Success needs code 0, a non-null result and practopbanad, and a non-empty data list;
        // anything else is treated like an error.
        if (response.code == 0 && response.result != null && response.result.practopbanad != null) {
            Html5BannerData banner = response.result.practopbanad;
            banner.savedTime = System.currentTimeMillis();
            long scheduleTime = banner.interval;
            List datas = banner.data;
            if (datas != null && datas.size() != 0) {
                // interval is in seconds: an interval of 30 posts message 1 after 30000 ms, and
                // BannerHandler then calls updateData again.
                manager.mHandler.sendEmptyMessageDelayed(1,
                        scheduleTime * 1000);

            } else {
                success = false;
            }
        } else {
            success = false;
        }

        if (!success) {
            manager.scheduleUpdate();
        } else {
            // mCallback is the BannerListener, which fans the banner out to registered listeners.
            manager.mCallback.finishUpdate(response.result.practopbanad);
        }
    }
}

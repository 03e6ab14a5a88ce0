/*
 * Delivers BannerManager feed results to an AdBannerView. Data is bound only while the banner uses
 * its own feed, and any error asks for another update.
 */
package com.quameto.ui.views;

import com.android.volley.VolleyError;
import com.quameto.bean.banner.Html5BannerData;
import com.quameto.b.request.ResponseCallback;
import com.quameto.data.repo.impl.BannerManager;

class BannerDataCallback implements ResponseCallback<Html5BannerData> {

    final AdBannerView banner;

    BannerDataCallback(AdBannerView adBannerView) {
        this.banner = adBannerView;
    }

    public void onDataLoaded(Html5BannerData data) {
        // If the banner uses AdMob (any nonzero adType), updates are stopped instead of binding
        // the data.
        if (banner.adType != 0) {
            BannerManager.getInstance().stopUpdate();
            return;
        }

        banner.bindBannerData(data);
    }

    @Override
    public void finishUpdate(Html5BannerData data) {
        onDataLoaded(data);
    }

    @Override
    public void onError(VolleyError error) {
        BannerManager.getInstance().scheduleUpdate();
    }

    @Override
    public void onError(String message) {
        BannerManager.getInstance().scheduleUpdate();
    }



}

/*
 * Handles the banner's close button: it hides the banner, stops updates, marks the banner closed
 * in BannerManager, notifies the closed listener if one is set, and releases the AdView.
 */
package com.quameto.ui.views;

import android.view.View;

import com.quameto.data.repo.impl.BannerManager;

class AdCloseClickListener implements View.OnClickListener {

    final AdBannerView banner;

    AdCloseClickListener(AdBannerView adBannerView) {
        this.banner = adBannerView;
    }

    @Override
    public void onClick(View v) {
        banner.setVisibility(View.GONE);
        BannerManager.getInstance().stopUpdate();
        BannerManager.getInstance().setAdClosed(true);
        if (banner.closeListener != null) {
            banner.closeListener.onClosed();
        }
        if (banner.adView!=null){
            // The field is cleared after destroy, so pauseAd, resumeAd and
            // AdMobListener.onAdLoaded later see null and skip it.
            banner.adView.destroy();
            banner.adView = null;
        }

    }

}

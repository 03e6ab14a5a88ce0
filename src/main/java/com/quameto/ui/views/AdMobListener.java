/*
 * Receives AdMob load events for an AdBannerView. Only a successful load changes the views,
 * swapping the placeholder image for the AdView; the other callbacks only log.
 */
package com.quameto.ui.views;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.umeng.socialize.utils.Log;

class AdMobListener extends AdListener {

    final AdBannerView banner;

    AdMobListener(AdBannerView adBannerView) {
        this.banner = adBannerView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.i("banner_dev", "google onAdLoaded");
        // adView may be nulled by the close button; in that case there is nothing to show.
        View adView = banner.adView;
        if (adView == null) {
            return;
        }
        // The image is hidden only once an ad has arrived, so a failed load leaves the placeholder
        // image showing.
        banner.adImage.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // Only logs the error code; nothing is retried or hidden here.
        Log.i("banner_dev", "google onAdFailedToLoad errorCode=" + i);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.i("banner_dev", "google onAdOpened");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.i("banner_dev", "google onAdClosed");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.i("banner_dev", "google onAdLeftApplication");
    }

}

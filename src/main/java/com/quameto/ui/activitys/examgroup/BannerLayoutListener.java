/*
 * Waits for the banner view's first layout, then builds and attaches the scrolling banner adapter
 * with its click logger, and sizes the banner's height from its measured width.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.ViewTreeObserver;

import com.quameto.ui.adatpers.ScollBannerAdapter;

import java.util.List;

class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GroupMainActivity activity;

    final List banners;

    BannerLayoutListener(GroupMainActivity activity, List banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this setup run only on the first layout pass, not on every
        // later relayout.
        activity.mBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        activity.mBannerAdapter = new ScollBannerAdapter(activity.mContext, banners);
        activity.mBannerAdapter.addBannerClickListener(new BannerClickListener(this));

        activity.mBanner.setAdapter(activity.mBannerAdapter);

        // Width is only known after layout; height becomes width / 4.44, so a 1080 px wide banner
        // gets 1080 / 4.44 = 243 px.
        int allWidth = activity.mBanner.getWidth();
        // 320:72
        activity.mBanner.getLayoutParams().height = (int) (allWidth / 4.44f);
    }
}

/*
 * Records banner clicks on the study-guide screen as two statistics events: a general click event
 * and one keyed by the clicked banner's image id.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.bean.banner.BannerData;

class BannerClickListener implements View.OnClickListener {
    private final StudyGuideActivity activity;

    BannerClickListener(StudyGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.writeToStatistical("HomeActivity_banner_click", true);
        // The clicked view's tag must hold its BannerData.
        BannerData bannerData = (BannerData) v.getTag();
        activity.writeToStatistical(
                "HomeActivity_banner_" + bannerData.imageid, false);
    }
}

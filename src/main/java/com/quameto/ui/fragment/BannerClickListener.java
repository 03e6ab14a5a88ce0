/*
 * Click handler for a banner view: it records a general banner-click statistic, then a second
 * statistic keyed by the clicked banner's image id.
 */
package com.quameto.ui.fragment;

import android.view.View;

import com.quameto.bean.banner.BannerData;

/**
 * BaseListFragment类的BannerClickListener类。
 *
 */
class BannerClickListener implements View.OnClickListener {
    final BaseListFragment fragment;

    BannerClickListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.writeToStatistical("SchoolList_banner_click", true);
        BannerData data = (BannerData) v.getTag();
        // For a banner whose imageid is 5, the key becomes SchoolList_banner_click_5.
        String key = "SchoolList_banner_click_" + data.imageid;
        fragment.writeToStatistical(key, false);
    }
}

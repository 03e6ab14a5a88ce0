/*
 * Logs statistics for a tapped home banner on the NaBen fragment; no screen is opened here.
 */
package com.quameto.ui.fragment;

import android.view.View;

import com.quameto.bean.banner.BannerData;

class NaBenBannerClickListener implements View.OnClickListener {

    final NaBenFragment fragment;

    NaBenBannerClickListener(NaBenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.writeToStatistical("HomeActivity_banner_click", true);
        // The view's tag must hold a BannerData, or the cast or the imageid read fails.
        BannerData tag = (BannerData) v.getTag();
        fragment.writeToStatistical("HomeActivity_banner_" + tag.imageid, false);
    }
}

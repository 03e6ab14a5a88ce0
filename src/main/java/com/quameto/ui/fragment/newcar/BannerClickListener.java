/*
 * Records two statistics events when a banner is tapped: a general banner-click event, then one
 * named after the tapped banner's image id.
 */
package com.quameto.ui.fragment.newcar;

import android.view.View;

import com.quameto.bean.banner.BannerData;

class BannerClickListener implements View.OnClickListener {
    final CarTypeFragment carTypeFragment;

    BannerClickListener(CarTypeFragment carTypeFragment) {
        this.carTypeFragment = carTypeFragment;
    }

    @Override
    public void onClick(View v) {
        carTypeFragment.writeToStatistical("HomeActivity_banner_click", true);
        // The view's tag must hold a BannerData, otherwise the cast throws before the second event
        // is written.
        carTypeFragment.writeToStatistical("HomeActivity_banner_" + ((BannerData) v.getTag()).imageid, false);
    }
}

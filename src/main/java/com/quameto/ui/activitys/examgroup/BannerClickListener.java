/*
 * Logs a "Community_banner" statistics event when a banner is tapped, reaching the context through
 * the layout listener that created it.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.business.StatisticsHelper;

class BannerClickListener implements View.OnClickListener {

    final BannerLayoutListener layoutListener;

    BannerClickListener(BannerLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.logEventFor(layoutListener.activity.mContext, "Community_banner", false);
    }
}

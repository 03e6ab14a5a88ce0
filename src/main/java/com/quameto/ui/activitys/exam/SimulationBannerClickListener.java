/*
 * Click handler for a simulation-ad banner on the result screen. A click logs a generic and a
 * per-image statistics event, prefetches the banner's click-notice URLs when there are any, sends
 * a simulationad log tagged with the banner list's type, then opens the banner's action through
 * ActionRouter.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.bean.banner.BannerData;
import com.quameto.bean.banner.BannerDataList;
import com.quameto.business.StatisticsHelper;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;

class SimulationBannerClickListener implements View.OnClickListener {

    final ResultActivity activity;

    final BannerData bannerData;

    final BannerDataList bannerList;

    SimulationBannerClickListener(ResultActivity activity, BannerData data, BannerDataList list) {
        this.activity = activity;
        bannerData = data;
        bannerList = list;
    }

    @Override
    public void onClick(View v) {
        // Banner click统计
        StatisticsHelper.logEventFor(this, "ChoiceQuestion_banner_click", true);
        StatisticsHelper.logEventFor(this, "ChoiceQuestion_banner_" + bannerData.imageid, false);
        // Prefetching is skipped when the URL array is null or empty; logging and opening the
        // action still run.
        if (bannerData != null && bannerData.click_notice_url != null
                && bannerData.click_notice_url.length != 0) {
            String[] click_notice_url = bannerData.click_notice_url;
            AppUtils.prefetchUrls(activity.mContext, click_notice_url);
        }
        
        AppUtils.sendLog(activity.mContext, "simulationad", bannerList.type);
        ActionRouter.openAction(activity.mContext, bannerData.action);
    }
}

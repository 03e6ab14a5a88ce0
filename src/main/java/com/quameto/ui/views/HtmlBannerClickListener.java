/*
 * Handles a click on an image banner: it logs statistics events, passes the click notice URLs to
 * prefetchUrls, sends a log tagged with the page source, and opens the banner's action.
 */
package com.quameto.ui.views;

import android.view.View;

import com.quameto.bean.banner.HtmlData;
import com.quameto.business.StatisticsHelper;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;

class HtmlBannerClickListener implements View.OnClickListener {

    final AdBannerView banner;
    final HtmlData data;
    final String pageSource ;

    HtmlBannerClickListener(AdBannerView adBannerView, HtmlData data, String pageSource) {
        this.banner = adBannerView;
        this.data = data;
        this.pageSource = pageSource;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.logEventFor(this, "ChoiceQuestion_banner_click", true);
        // The event name includes the banner's imageid, so an id of 12 gives
        // "ChoiceQuestion_banner_12".
        StatisticsHelper.logEventFor(this, "ChoiceQuestion_banner_" + data.imageid, false);
        if (data!=null&&data.click_notice_url!=null){
            if (data.click_notice_url.length != 0) {
                String[] click_notice = data.click_notice_url;
                AppUtils.prefetchUrls(banner.context, click_notice);
            }
        }

        // pageSource is the banner data's type, captured when the banner was bound.
        AppUtils.sendLog(banner.context, "practopbanad", pageSource);

        ActionRouter.openAction(banner.context, data.action);
    }

}

/*
 * Reports a click for an HTML banner each time a finger goes down in its WebView. It passes the
 * click notice URLs to prefetchUrls and sends the page-source log.
 */
package com.quameto.ui.views;

import android.view.MotionEvent;
import android.view.View;

import com.quameto.bean.banner.HtmlData;
import com.quameto.util.AppUtils;
import com.umeng.socialize.utils.Log;

class HtmlBannerTouchListener implements View.OnTouchListener {

    final AdBannerView banner;
    final HtmlData data;
    final String pageSource;

    HtmlBannerTouchListener(AdBannerView adBannerView, HtmlData data, String pageSource) {
        this.banner = adBannerView;
        this.data = data;
        this.pageSource = pageSource;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN reports, so a tap gives one report, but every new press reports again,
        // including one that starts a scroll.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                /*按下时候上报*/
                if (data!=null&&data.click_notice_url!=null){
                    if (data.click_notice_url.length != 0) {
                        String[] click_notice = data.click_notice_url;
                        Log.i("banner_dev", "onTouchEvent html5 clickReport here");
                        AppUtils.prefetchUrls(banner.context, click_notice);
                    }
                }

                AppUtils.sendLog(banner.context, "practopbanad", pageSource);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the WebView still scrolls and follows
        // links.
        return false;
    }

}

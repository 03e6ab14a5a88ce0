/*
 * Handles taps on the native guide ad, reading the ad item from the tapped view's tag. Each tap
 * records a statistic, prefetches the item's click notice URLs and sends a "guide" log. It then
 * opens the ad's http link in a closable web view and stops the guide's countdown and auto-exit.
 */
package com.quameto.ui.activitys;

import android.text.TextUtils;
import android.view.View;

import com.quameto.bean.GuideAdQuametoAdItem;
import com.quameto.business.WebViewLauncher;
import com.quameto.util.AppUtils;
import com.umeng.socialize.utils.Log;
import com.dortefen.android.lib.commons.StringUtil;

class GuideNativeAdClickListener implements View.OnClickListener {
	final GuideActivity activity;
	final String source;

	GuideNativeAdClickListener(final GuideActivity activity, final String source) {
		this.activity = activity;
		this.source = source;
	}

	@Override
	public void onClick(final View v) {
		GuideAdQuametoAdItem advert = (GuideAdQuametoAdItem) v.getTag();

		this.activity.writeToStatistical("homeactivity_openadd", true);

		if (advert != null) {
			String[] arrayClickUrl;
			if (advert.click_notice_url != null && advert.click_notice_url.length != 0) {
				arrayClickUrl = advert.click_notice_url;
				AppUtils.prefetchUrls(this.activity.mContext, arrayClickUrl);
			}
		}

		AppUtils.sendLog(this.activity.mContext, "guide", this.source);

		// The statistic and the log are already sent before this check, so a view without a tag
		// still counts as a click.
		if (advert == null) {
			return;
		}

		// Falls back to a default title.
		if (StringUtil.isEmpty(advert.title)) {
			// The fallback is written into the item itself, so later reads of this item also see
			// it.
			advert.title = "广告";
		}

		if (advert.url != null && advert.title != null && !TextUtils.isEmpty(advert.url) && advert.url.startsWith("http")) {
			Log.i("vincent", "processNativeAd 8");
			// Messages 3 and 2 are cancelled before the web view opens, so GuideHandler neither
			// ticks nor leaves for main while the ad is showing.
			this.activity.mHandler.removeMessages(3);
			this.activity.mHandler.removeMessages(2);
			WebViewLauncher.openWebViewWithClose(this.activity, advert.title, advert.url, true);
			this.activity.mApiAdClicked = true;
		}
	}
}

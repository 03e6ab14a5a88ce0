/*
 * Intercepts navigation inside the guide's HTML5 ad WebView. It opens http links in a separate
 * closable web view titled with the ad's title.
 */
package com.quameto.ui.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quameto.bean.GuideAdQuametoAdItem;
import com.quameto.business.WebViewLauncher;
import com.dortefen.android.lib.commons.StringUtil;

class GuideAdWebViewClient extends WebViewClient {
	final GuideActivity activity;
	final GuideAdQuametoAdItem item;

	GuideAdWebViewClient(final GuideActivity activity, final GuideAdQuametoAdItem item) {
		this.activity = activity;
		this.item = item;

	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// Every navigation marks the ad as clicked and cancels messages 3 and 2, the countdown
		// tick and go-to-main in GuideHandler. This keeps the guide from leaving while the ad is
		// open.
		activity.mApiAdClicked = true;
		activity.mHandler.removeMessages(3);
		activity.mHandler.removeMessages(2);
		// Any other URL falls through to WebViewClient's default handling.
		if (url != null && !url.isEmpty() && url.startsWith("http")) {

			String title = StringUtil.isEmpty(this.item.title) ? "广告" : this.item.title;
			WebViewLauncher.openWebViewWithClose(activity, title, url, true);
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}

/*
 * Reports clicks on the guide's HTML5 ad. On each touch-down it prefetches the item's click notice
 * URLs and sends a "guide" log tagged with source. It returns false so the WebView still handles
 * the touch, which lets GuideAdWebViewClient receive the link.
 */
package com.quameto.ui.activitys;

import android.view.MotionEvent;
import android.view.View;

import com.quameto.bean.GuideAdQuametoAdItem;
import com.quameto.util.AppUtils;
import com.umeng.socialize.utils.Log;

class GuideHtml5TouchListener implements View.OnTouchListener {
	final GuideActivity activity;
	final GuideAdQuametoAdItem item;
	final String source;

	GuideHtml5TouchListener(final GuideActivity activity, final GuideAdQuametoAdItem item, final String source) {
		this.activity = activity;
		this.item = item;
		this.source = source;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		Log.i("vincent", "webview onTouch");
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i("vincent", "webview onTouch 1");
			// A null item or an empty click_notice_url array skips the prefetch, but the log below
			// is still sent.
			if (item != null) {
				String[] arrayClickUrl;
				if (item.click_notice_url != null && item.click_notice_url.length != 0) {
					arrayClickUrl = item.click_notice_url;
					Log.i("vincent", "onTouchEvent html5 clickReport here");
					Log.i("vincent", "arrayClickUrl=" + arrayClickUrl.toString());
					AppUtils.prefetchUrls(activity.mContext, arrayClickUrl);
				}
			}
			AppUtils.sendLog(activity.mContext, "guide", source);
			break;
		default:
			break;
		}
		// Not consuming the event keeps scrolling and link taps working inside the WebView.
		return false;
	}
}

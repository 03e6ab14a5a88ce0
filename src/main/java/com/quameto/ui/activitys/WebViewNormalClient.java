/*
 * Decides which links the web page screen hands to other apps and keeps the activity's page URL in
 * step with navigation. Only onPageStarted changes state; onPageFinished does nothing.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quameto.ui.views.WebViewListener;
import com.quameto.util.AppUtils;
import com.dortefen.android.lib.commons.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class WebViewNormalClient implements WebViewListener {
    final WebViewNormalActivity activity;

    WebViewNormalClient(WebViewNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        // Returns true only when the link was taken over; empty URLs and links no app can open
        // return false.
        boolean handled = false;
        if (!TextUtils.isEmpty(url)) {
            // On the screen with the title "应用推荐" every link is swallowed without launching
            // anything.
            if (!StringUtil.isEmpty(this.activity.title) && this.activity.title.equals("应用推荐")) {
                handled = true;
            } else if (url.startsWith("tel:") || url.startsWith("sms:")) {
                // sms links are URL-decoded first, so "sms:5550100?body=a%20b" becomes
                // "sms:5550100?body=a b"; on a decoding error the raw URL is used.
                if (url.startsWith("sms:")) {
                    try {
                        url = URLDecoder.decode(url, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                if (AppUtils.hasActivityForIntent(this.activity.mContext, intent2)) {
                    this.activity.mContext.startActivity(intent2);
                    handled = true;
                }
            } else {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // Other schemes go to an external app only when the URL is not http and some
                // activity resolves it; http links return false.
                if (!AppUtils.isHttpUrl(url) && AppUtils.hasActivityForIntent(this.activity.getApplicationContext(), intent)) {
                    this.activity.startActivity(intent);
                    handled = true;
                }
            }
        }
        return handled;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The started URL becomes both the share info id and the activity URL, but only once share
        // info exists.
        if (this.activity.mInfo != null) {
            this.activity.mInfo.id = url;
            this.activity.url = url;
        }
    }
}

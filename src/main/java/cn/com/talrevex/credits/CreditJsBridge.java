/*
 * Methods exposed to page JavaScript through @JavascriptInterface. Those calls arrive off the main
 * thread, so each one forwards to the static creditsListener by posting a Runnable to the web
 * view. Nothing is posted while no listener is set.
 */
package cn.com.talrevex.credits;

import android.webkit.JavascriptInterface;

public class CreditJsBridge {

    final CreditActivity activity;

    public CreditJsBridge(CreditActivity creditActivity){
        this.activity = creditActivity;
    }

    @JavascriptInterface
    public void copyCode(final String code) {
        if (CreditActivity.creditsListener != null) {
            activity.mCommonWebView.post(new CopyCodeRunnable(this, code));
        }
    }

    @JavascriptInterface
    public void localRefresh(final String url) {
        if (CreditActivity.creditsListener != null) {
            activity.mCommonWebView.post(new LocalRefreshRunnable(this ,url));
        }
    }


    @JavascriptInterface
    public void login() {
        if (CreditActivity.creditsListener != null) {
            activity.mCommonWebView.post(new LoginRefreshRunnable(this));
        }
        // Set whether or not a listener exists.
        activity.mIsRefreshLoginState = true;
    }
}

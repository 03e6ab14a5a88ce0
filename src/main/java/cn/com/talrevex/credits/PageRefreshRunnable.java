/*
 * Same refresh as LoginRefreshRunnable but built from the activity: onPageRefresh gets the WebView
 * and its URL at run time.
 */
package cn.com.talrevex.credits;

class PageRefreshRunnable implements Runnable {

    final CreditActivity activity;

    PageRefreshRunnable(CreditActivity creditActivity){
        this.activity = creditActivity;
    }

    @Override
    public void run() {
        CreditActivity.creditsListener.onPageRefresh(activity.mCommonWebView.getWebView(), activity.mCommonWebView.getWebView().getUrl());
    }
}

/*
 * Posted by CreditJsBridge.login; calls onPageRefresh with the underlying WebView and its URL,
 * read when the runnable runs.
 */
package cn.com.talrevex.credits;

class LoginRefreshRunnable implements Runnable {
    final CreditJsBridge bridge;

    LoginRefreshRunnable(CreditJsBridge creditJsBridge){
        this.bridge = creditJsBridge;
    }

    @Override
    public void run() {
        CreditActivity.creditsListener.onPageRefresh(bridge.activity.mCommonWebView.getWebView(), bridge.activity.mCommonWebView.getWebView().getUrl());
    }
}

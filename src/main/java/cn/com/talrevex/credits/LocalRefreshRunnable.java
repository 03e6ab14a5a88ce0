/*
 * Posted by CreditJsBridge.localRefresh; passes the page-supplied URL and the underlying WebView
 * to the static creditsListener's onLocalRefresh.
 */
package cn.com.talrevex.credits;

class LocalRefreshRunnable implements Runnable {

    final CreditJsBridge bridge ;
    final String url;

    LocalRefreshRunnable(CreditJsBridge creditJsBridge, String s){
        this.bridge = creditJsBridge;
        this.url = s;
    }

    @Override
    public void run() {
        CreditActivity.creditsListener.onLocalRefresh(bridge.activity.mCommonWebView.getWebView(), url);
    }
}

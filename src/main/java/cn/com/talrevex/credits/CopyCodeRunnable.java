/*
 * Posted by CreditJsBridge.copyCode so the page's code reaches the static creditsListener's
 * onCopyCode, along with the underlying WebView, from the view's message queue.
 */
package cn.com.talrevex.credits;

class CopyCodeRunnable implements Runnable {

    final CreditJsBridge bridge;
    final String code;

    CopyCodeRunnable(CreditJsBridge creditJsBridge, String s){
        this.bridge = creditJsBridge;
        this.code = s;
    }

    @Override
    public void run() {
        CreditActivity.creditsListener.onCopyCode(bridge.activity.mCommonWebView.getWebView(), code);
    }
}

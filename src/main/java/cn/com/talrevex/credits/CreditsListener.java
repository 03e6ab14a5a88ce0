/*
 * Callbacks that the bridge's runnables deliver to, each receiving the underlying WebView plus the
 * value sent by the page.
 */
package cn.com.talrevex.credits;

import android.webkit.WebView;

/**
 * JS桥的回调接口
 */
public interface CreditsListener {

    void onPageRefresh(WebView webView, String url);

    void onCreditRequest(WebView webView, String url, String nonce, String package_, String sign);

    void onCopyCode(WebView webView, String code);

    void onLocalRefresh(WebView webView, String url);

}

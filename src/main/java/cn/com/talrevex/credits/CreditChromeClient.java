/*
 * Chrome client that copies each page title the WebView reports into the activity's title, so the
 * heading follows the loaded page.
 */
package cn.com.talrevex.credits;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CreditChromeClient extends WebChromeClient {

    final CreditActivity activity;

    CreditChromeClient(CreditActivity creditActivity){
        this.activity = creditActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        /*提取title重新设置*/
        activity.setTitle(title);
    }

}

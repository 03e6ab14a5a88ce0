/*
 * Intercepts task-list links in the coin strategy page. It opens TaskListActivity for a logged-in
 * user, or the login page otherwise. Every other URL is left to the WebView, and the page start
 * and finish callbacks do nothing.
 */
package cn.com.talrevex.credits;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.quameto.b.account.AccountManager;
import com.quameto.ui.activitys.TaskListActivity;
import com.quameto.ui.views.WebViewListener;

class GonglvWebViewListener implements WebViewListener {
    final CoinGonglvActivity activity;

    GonglvWebViewListener(CoinGonglvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
    }

    @Override
    public boolean shouldOverrideUrl(WebView webView, String url) {
        if (url.contains("dbtastlist")) {// 进入任务列表
            if (AccountManager.getInstance(activity.mContext).checkLogin()) {
                activity.mContext.startActivity(new Intent(activity.mContext,
                        TaskListActivity.class));
            } else {
                AccountManager.getInstance(activity.mContext).openLoginPage();
            }
            // Returns true on both paths, so the WebView itself never loads a task-list link.
            return true;
        }
        return false;
    }
}

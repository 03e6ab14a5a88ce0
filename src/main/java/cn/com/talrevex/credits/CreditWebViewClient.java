/*
 * WebView client that reacts to finished pages by URL substring and hands link navigation to the
 * activity. After a coin/login_result page it sets task state 101 and stores a check-in time when
 * the stored day differs. It then calls setAlert() or cancelAlert() to match the saved reminder
 * state. chome/index pages call showRight() and restore the saved scroll position, while all other
 * pages call hideRight().
 */
package cn.com.talrevex.credits;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppUtils;
import com.quameto.provider.LocationProvider;

class CreditWebViewClient extends WebViewClient {

    final CreditActivity activity;

    CreditWebViewClient(CreditActivity creditActivity){
        this.activity = creditActivity;
    }



    @Override
    public void onPageFinished(WebView view, String url) {
        if (url.contains("coin/login_result")) {
            LocationProvider.getInstance().setTaskState(101);
            if (!AppUtils.isSameDayAsStored())
                UserPrefs.setCoinAlarmCheckIn(System.currentTimeMillis());
            /**判断提醒状态 设置alarm*/
            if (UserPrefs.isCoinAlarmState()) {
                activity.mCommonWebView.loadUrl("javascript:cancelAlert()");
            } else {
                activity.mCommonWebView.loadUrl("javascript:setAlert()");
            }
        }
        if (url.contains("chome/index")) {
            activity.showRight();
            view.scrollTo(activity.preX, activity.preY);
        } else {
            activity.hideRight();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Empty URLs return false, so the WebView loads them itself.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean ret = false;
        // Any exception from the activity counts as not handled, so the WebView goes on to load
        // the URL.
        try {
            ret = activity.shouldOverrideUrlByTalrevex(view, url);
        } catch (Exception e) {
        }
        return ret;
    }

}

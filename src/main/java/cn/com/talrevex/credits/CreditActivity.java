/*
 * Hosts the coin mall web pages, and keeps every open instance on one static stack so that page
 * links can open, close or refresh whole layers of screens. afterOnCreate pushes the instance,
 * configures the WebView and loads the "coin_url" extra. shouldOverrideUrlByTalrevex turns special
 * markers in link URLs into actions: new window, back, back to root, with or without refresh.
 * These actions work through startActivityForResult, setResult and the ifRefresh and delayRefresh
 * flags, which onResume reads to decide between a full reload, a signed re-login load or a
 * JavaScript callback. The nested AlarmReciver posts a daily check-in reminder notification that
 * reopens this activity.
 */
package cn.com.talrevex.credits;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quameto.business.StatisticsHelper;
import com.quameto.util.AppUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.TaskListActivity;
import com.quameto.ui.activitys.WebViewNormalActivity;
import com.quameto.ui.views.dialog.AlarmClockDialog;
import com.quameto.ui.views.dialog.CommonDialog;
import com.dortefen.android.lib.network.NetworkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class CreditActivity extends WebViewNormalActivity {

    /**
     * Appended to the WebView user agent as " Talrevex/1.0.7".
     */
    public static final String VERSION = "1.0.7";
    protected String url = "";
    /**
     * Set on the root instance by a "dbbackrootrefresh" link so that its next onResume reloads the
     * launch URL.
     */
    protected Boolean ifRefresh = false;
    /**
     * Set on other instances after an "autologin" link; onResume then reloads through the signed
     * "coin/gotodb" request and clears it.
     */
    protected Boolean delayRefresh = false;
    /**
     * Static, so it is built once from the first WebView's default user agent and the suffix is
     * never appended twice.
     */
    private static String userAgent = null;
    public static CreditsListener creditsListener = null;
    /**
     * Shared by every instance: pushed in afterOnCreate and removed in finishActivity and
     * onDestroy. Index 0 is the first screen opened, because Stack appends on push.
     */
    private static Stack<CreditActivity> activityStack;
    /**
     * Used both as the request code for new-window children and as the result code a child returns
     * on "dbbackrefresh"; onActivityResult matches it on resultCode.
     */
    private static final int RequestCode = 100;
    private static final int GO_TASK_LIST = 60;
    /**
     * Read and cleared only in onResume, where it triggers refreshLoginState once the user is
     * logged in.
     */
    boolean mIsRefreshLoginState;

    /**
     * Finishes every stacked instance from the top down and drops the stack, so the next
     * afterOnCreate starts a new one.
     */
    public static void releaseStack() {
        if (activityStack != null) {
            while (activityStack.size() > 0) {
                activityStack.pop().finish();
            }
            activityStack.clear();
            activityStack = null;
        }
    }

    protected String shareUrl;
    protected String shareThumbnail;
    protected String shareTitle;
    protected String shareSubtitle;

    /**
     * Stores the values that ShareClickListener passes to creditsListener when the share button is
     * tapped.
     */
    protected void setShareInfo(String url, String thumbUrl, String title,
                                String subTitle) {
        shareUrl = url;
        shareThumbnail = thumbUrl;
        shareSubtitle = subTitle;
        shareTitle = title;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void afterOnCreate() {
        super.afterOnCreate();
        // The field keeps the launch URL, which shouldOverrideUrlByTalrevex compares links
        // against.
        url = getIntent().getStringExtra("coin_url");
        if (activityStack == null) {
            activityStack = new Stack<CreditActivity>();
        }
        activityStack.push(this);

        // Settings such as JavaScript and DOM storage are applied here, before the first loadUrl
        // below.
        initWebView();

        getIvBtnBack().setOnClickListener(new BackClickListener(this));

        getBtnRight().setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.selector_car_model_share, 0, 0);
        getBtnRight().setOnClickListener(new ShareClickListener(this));

        // Exposes CreditJsBridge to page scripts under the name "talrevex_app".
        mCommonWebView.getWebView().addJavascriptInterface(
                new CreditJsBridge(this), "talrevex_app");
        if (userAgent == null) {
            userAgent = mCommonWebView.getWebView().getSettings()
                    .getUserAgentString() + " Talrevex/" + VERSION;
        }
        mCommonWebView.getWebView().getSettings().setUserAgentString(userAgent);
        mCommonWebView.getWebView().setWebChromeClient(
                new CreditChromeClient(this));
        mCommonWebView.getWebView().setWebViewClient(
                new CreditWebViewClient(this));
        mCommonWebView.loadUrl(url);
        setRightText("兑换记录");
        setRightOnClick(new RecordClickListener(this));
    }

    /**
     * Result code 99 tells a parent that the user left by back rather than by a refresh link.
     */
    protected void onBackClick() {
        setResult(99, new Intent());
        finishActivity(this);
    }

    /**
     * Flags every other stacked instance, so each one reloads through the signed "coin/gotodb"
     * request when it next resumes.
     */
    public void setAllActivityDelayRefresh() {
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (activityStack.get(i) != this) {
                activityStack.get(i).delayRefresh = true;
            }
        }
    }

    /**
     * Pops and finishes all but the bottom instance; with three screens open, two are finished and
     * the root stays.
     */
    public void finishUpActivity() {
        if (activityStack != null) {
            while (activityStack.size() > 1) {
                activityStack.pop().finish();
            }
        }
    }

    /**
     * Removes the instance from the shared stack before finishing it, so the stack size used by
     * the back-root branches stays accurate.
     */
    public void finishActivity(Activity activity) {
        if (activityStack != null && activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Loads the signed "coin/gotodb" request, with the current page passed as its redirect
     * parameter.
     */
    public void refreshLoginState() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", AccountManager.getInstance(mContext).getUserId());
        map.put("redirect", mCommonWebView.getWebView().getUrl());
        String url = AppUtils.buildSignedRequest("coin/gotodb", map);
        mCommonWebView.loadUrl(url);
    }

    /**
     * Returns true when the link was handled here. URLs are tested in a fixed order.
     * "dbbackrootrefresh" also contains "dbbackroot", and both contain "dbback", so the longer
     * markers must be tested first: a URL with "dbbackrootrefresh" would otherwise fall into the
     * plain back branch. Each marker is replaced with "none" before the URL is passed on.
     */
    protected boolean shouldOverrideUrlByTalrevex(WebView view, String url) {
        boolean isInterceptor = false;
        Uri uri = Uri.parse(url);
        if (uri == null) {

        } else if (url.equals(this.url)) {
            // A link back to the launch URL is reloaded in place.
            isInterceptor = true;
            view.loadUrl(url);
        } else if (url.startsWith("tel:")) {
            isInterceptor = true;
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(it);
        } else if (url.contains("dbtastlist")) {// 进入任务列表
            // Task-list links need a logged-in user; otherwise the login page opens. The task list
            // result then triggers refreshLoginState in onActivityResult.
            isInterceptor = true;
            if (AccountManager.getInstance(this).checkLogin()) {
                startActivityForResult(
                        new Intent(CreditActivity.this, TaskListActivity.class),
                        GO_TASK_LIST);
            } else {
                AccountManager.getInstance(this).openLoginPage();
            }
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            isInterceptor = true;
            // This path reloads the page on the UI thread through PageRefreshRunnable, but only
            // when a creditsListener is registered.
            if ("/client/dblogin".equals(uri.getPath())) {
                if (creditsListener != null) {
                    mCommonWebView.post(new PageRefreshRunnable(this));
                }
            } else {
                if (url.contains("dbnewopen")) { // 新窗口
                    // Opens the cleaned URL in a new instance of this class, which is pushed on
                    // top of the stack.
                    url = url.replace("dbnewopen", "none");
                    Intent intent = new Intent();
                    intent.setClass(this, getClass());
                    intent.putExtra("coin_url", url);
                    startActivityForResult(intent, RequestCode);
                } else if (url.contains("dbbackrefresh")) { // 后退并刷新
                    url = url.replace("dbbackrefresh", "none");
                    Intent intent = new Intent();
                    intent.putExtra("coin_url", url);
                    // The parent receives this URL in onActivityResult, because the result code
                    // equals RequestCode, and loads it.
                    setResult(RequestCode, intent);
                    finishActivity(this);
                } else if (url.contains("dbbackrootrefresh")) { // 返回到第一个activity并刷新
                    url = url.replace("dbbackrootrefresh", "none");
                    mCommonWebView.loadUrl(url);
                    if (activityStack != null) {
                        // With only one screen there is no root to return to, so this one closes.
                        // Otherwise the root is flagged to reload and every screen above it is
                        // finished.
                        if (activityStack.size() == 1) {
                            finishActivity(this);
                        } else {
                            activityStack.get(0).ifRefresh = true;
                            finishUpActivity();
                        }
                    }
                } else if (url.contains("dbbackroot")) { // 返回到第一个activity
                    url = url.replace("dbbackroot", "none");
                    if (activityStack != null) {
                        if (activityStack.size() == 1) {
                            finishActivity(this);
                        } else {
                            finishUpActivity();
                        }
                    }
                } else if (url.contains("dbback")) {// 后退
                    url = url.replace("dbback", "none");
                    finishActivity(this);
                } else if (url.contains("op.tosign.com")) {
                    // A sign-up link opens the reminder dialog instead of navigating.
                    alarmSettings();
                } else if (url.endsWith(".apk") || url.contains(".apk?")) {
                    // APK links are handed to the system viewer and return true at once.
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return true;
                } else {
                    if (url.contains("autologin")) {
                        // Marks the other stacked screens to refresh after an auto-login link when
                        // more than one is open.
                        if (activityStack != null && activityStack.size() > 1) {
                            setAllActivityDelayRefresh();
                        }
                    }
                    view.loadUrl(url);
                }
            }
        }
        return isInterceptor;
    }

    @Override
    protected String getSubTitle() {
        return "金币商城";
    }

    // 配置Webview
    protected void initWebView() {
        // Enables JavaScript, storage, caching, cookies and wide-viewport layout that the coin
        // pages rely on.
        final WebSettings webSettings = mCommonWebView.getWebView()
                .getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        CookieManager.getInstance().setAcceptCookie(true);

        mCommonWebView.setLongClickable(true);
        mCommonWebView.setScrollbarFadingEnabled(true);
        mCommonWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mCommonWebView.setDrawingCacheEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child closed by "dbbackrefresh" sets result code 100 together with the URL to show,
        // and ifRefresh is cleared so onResume does not overwrite that URL.
        if (resultCode == RequestCode) {
            String backUrl = data.getStringExtra("coin_url");
            if (backUrl != null) {
                url = backUrl;
                mCommonWebView.loadUrl(url);
                ifRefresh = false;
            }
        } else if (requestCode == GO_TASK_LIST) {
            // Returning from the task list reloads through the signed "coin/gotodb" request.
            refreshLoginState();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always closes this screen through onBackClick, without stepping through the
            // WebView's history.
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    int preX;
    int preY;

    @Override
    protected void onPause() {
        super.onPause();
        String currentUrl = mCommonWebView.getWebView().getUrl();
        // The scroll position is recorded only while the index page is shown.
        if (currentUrl != null && currentUrl.contains("chome/index")) {
            preY = mCommonWebView.getWebView().getScrollY();
            preX = mCommonWebView.getWebView().getScrollX();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String currentUrl = mCommonWebView.getWebView().getUrl();
        if (ifRefresh) {
            // Reloads the intent's original "coin_url", not the field, which onActivityResult may
            // have changed.
            url = getIntent().getStringExtra("coin_url");
            mCommonWebView.loadUrl(url);
            ifRefresh = false;
        } else if (delayRefresh
                || (currentUrl != null && currentUrl.contains("chome/index") && NetworkUtils
                .isNetworkAvailable(mContext))) {
            Map<String, String> map = new HashMap<String, String>(1);
            map.put("userid", AccountManager.getInstance(this).getUserId());
            mCommonWebView.loadUrl(AppUtils.buildSignedRequest("coin/gotodb", map));
            // Clears delayRefresh whenever this branch runs.
            delayRefresh = delayRefresh ? false : delayRefresh;
        } else {
            // Otherwise the page's onDBNewOpenBack function is called if it is defined.
            // evaluateJavascript needs API 19 (KitKat), so older versions use a "javascript:" URL
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mCommonWebView.getWebView().evaluateJavascript(
                        "if(window.onDBNewOpenBack){onDBNewOpenBack()}",
                        new JsResultCallback(this)
                );
            } else {
                mCommonWebView
                        .loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
            }
        }
        // Runs after the reload choice above, so a pending login refresh loads last.
        if (AccountManager.getInstance(mContext).checkLogin() && mIsRefreshLoginState) {
            refreshLoginState();
            mIsRefreshLoginState = false;
        }
    }

    @Override
    protected void onDestroy() {
        if (activityStack != null) {
            // Keeps the shared stack from holding an instance that the system has destroyed.
            activityStack.remove(this);
        }
        super.onDestroy();
    }

    private void alarmSettings() {
        // When the reminder is already on, a confirmation dialog offers to turn it off. Otherwise
        // AlarmClockDialog lets the user set it.
        if (UserPrefs.isCoinAlarmState()) {
            CommonDialog dialog = new CommonDialog(this, false);
            dialog.setSubtitle("取消后将不会再收到提醒!");
            dialog.setCancelText("取消");
            dialog.setConfirmText("确定");
            dialog.setConfirmListener(new AlertConfirmListener(this, dialog));
            dialog.setCancelListener(new AlertDismissListener(this, dialog));
            dialog.show();
        } else {
            new AlarmClockDialog(this, new CancelAlertClickListener(this)).show();
        }
    }

    /**
     * Posts the check-in reminder when it receives its own action, unless the reminder is off or
     * the stored day matches today.
     */
    public static class AlarmReciver extends BroadcastReceiver {
        public static final String ALARMRECIVER = "com.jxedtkm2.ARARM.RECIVER";
        private NotificationManager notificationManager;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ALARMRECIVER.equals(action)) {
                if (!UserPrefs.isCoinAlarmState())
                    return;
                if (AppUtils.isSameDayAsStored())
                    return;
                StatisticsHelper.logEventFor(this, "CoinMart_reminder", false);
                // The NotificationManager is fetched on first use and cached in this receiver
                // instance.
                if (notificationManager == null) {
                    notificationManager = ((NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE));
                }
                Intent msgIntent = new Intent(context, CreditActivity.class);
                msgIntent.putExtra("is_from_push", true);
                msgIntent.putExtra("is_launch_main", true);
                // NEW_TASK is required because the activity starts from a receiver context rather
                // than an activity.
                msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Map<String, String> map = new HashMap<String, String>(1);
                map.put("userid", AccountManager.getInstance(context).getUserId());
                String url = AppUtils.buildSignedRequest("coin/gotodb", map);
                msgIntent.putExtra("coin_url", url);
                // Fixed request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                // refreshes its extras, including the freshly signed URL.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContentTitle("签到提醒")
                        .setContentText("今天还没有签到哦，快来看看吧～")
                        .setSmallIcon(R.drawable.app_logo)
                        .setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
                // Fixed id 1 replaces any earlier reminder instead of stacking another one.
                notificationManager.notify(1, builder.build());
            }
        }
    }
}

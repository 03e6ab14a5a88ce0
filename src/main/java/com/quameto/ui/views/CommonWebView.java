/*
 * Wraps a WebView in a FrameLayout, with a 3 dp horizontal progress bar above it and a full-size
 * "retry" text shown when there is no network. Loads go through checkNetwork, which records the
 * URL, shows or hides the error view, and allows the load only for local pages or when a network
 * is available; javascript: URLs skip this check. The WebView client, the chrome client and the
 * retry click listener are each given this view. onResume, onPause and destroy pass straight
 * through to the WebView.
 */
package com.quameto.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortefen.android.lib.network.NetworkUtils;

/**
 * 通用网页控件: WebView 加顶部进度条; 没有网络时显示点击重试
 */
public class CommonWebView extends FrameLayout {

    /**
     * 点击重试前回调
     */
    interface ReloadListener {
        void onReload();
    }

    final Context context;
    final ProgressBar progressBar;
    /**
     * The same object as progressBar, typed as a plain View.
     */
    final View progressView;
    private final WebView webView;
    private final TextView errorView;
    WebViewListener webViewListener;
    ReloadListener reloadListener;
    /**
     * On by default; setIsShowLoading changes it.
     */
    boolean showProgress = true;
    /**
     * The last URL given to checkNetwork; reload checks the network again against it.
     */
    String url;
    private boolean isLocal;
    /**
     * Set by startLoading and never cleared in this class; isLoading also requires progress below
     * 100.
     */
    private boolean loading;

    @SuppressLint("SetJavaScriptEnabled")
    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new CommonWebViewClient(this));
        webView.setWebChromeClient(new CommonWebChromeClient(this));
        // Children added later draw on top, so the progress bar sits over the page and the error
        // view covers both.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        progressView = progressBar;
        // 3 dp becomes pixels through the density, for example 6 px at density 2.0.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density)));

        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText("网络不可用，点击重试");
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(new ReloadClickListener(this));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public void setOnPageLoadListener(WebViewListener listener) {
        webViewListener = listener;
    }

    public void setIsShowLoading(boolean show) {
        showProgress = show;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    /**
     * 本地页面不检查网络
     */
    public void setIsLocal(boolean local) {
        isLocal = local;
    }

    boolean isLoading() {
        // Once the page reports 100 progress, this returns false even though the flag stays set.
        return loading && webView.getProgress() < 100;
    }

    void startLoading() {
        loading = true;
    }

    private boolean checkNetwork(String url) {
        // The URL is stored even when the check fails, so a later reload retries it.
        this.url = url;
        boolean ok = isLocal || NetworkUtils.isNetworkAvailable(context);
        // Offline, the error view covers the page until a later check passes.
        errorView.setVisibility(ok ? GONE : VISIBLE);
        return ok;
    }

    public void loadUrl(String url) {
        // A null URL is ignored; javascript: URLs run in the current page without the check and
        // without changing url.
        if (url != null && (url.startsWith("javascript:") || checkNetwork(url))) {
            webView.loadUrl(url);
        }
    }

    /**
     * 打开本地文件
     */
    public void loadPath(String path) {
        loadUrl("file://" + path);
    }

    public void postUrl(String url, byte[] postData) {
        if (checkNetwork(url)) {
            webView.postUrl(url, postData);
        }
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public boolean canGoForward() {
        return webView.canGoForward();
    }

    public void goForward() {
        webView.goForward();
    }

    /**
     * 有网络时重新加载当前页
     */
    public void reload() {
        // The network is checked against the stored url, but WebView.reload reloads whatever page
        // the WebView currently shows.
        if (checkNetwork(url)) {
            webView.reload();
        }
    }

    /**
     * 能后退就后退并返回 true
     */
    public boolean goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void destroy() {
        // The WebView is removed from the layout before it is destroyed, and this view must not be
        // used after this call.
        removeView(webView);
        webView.destroy();
    }
}

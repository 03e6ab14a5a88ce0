/*
 * Shows a web page named by the launching intent's "url" extra, with its "title" extra as the
 * title, in a CommonWebView. JavaScript, database and DOM storage, cookies and wide-viewport
 * fitting are enabled. The back button walks the web history before finishing. The web view is
 * resumed with the activity and destroyed before the base class teardown.
 */
package com.quameto.ui.activitys.cargift;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.quameto.kmer.R;
import com.quameto.ui.activitys.WebViewNormalActivity;
import com.quameto.ui.views.CommonWebView;

/**
 * 礼包列表
 */
public class CarGiftListActivity extends WebViewNormalActivity {
    Intent intent;
    String url = "";
    String title = "";
    int progress;


    @Override
    protected String getSubTitle() {
        return "领取礼包";
    }


    @Override
    @SuppressLint("JavascriptInterface")
    protected void afterOnCreate() {
        intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // Read from the "progress" extra; defaults to 0 when absent.
        progress = intent.getIntExtra("progress", 0);
        setTitle(title);
        // Must be assigned before initWebView, which reads settings from this view.
        mCommonWebView = (CommonWebView) findViewById(R.id.common_web_view);
        initWebView();
        getIvBtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick();
            }
        });

        mCommonWebView.loadUrl(url);

    }

    @Override
    protected int getContentResId() {
        return R.layout.webview;
    }


    /**
     * Steps back through the page history while there is any; otherwise closes the activity.
     */
    protected void onBackClick() {
        if (mCommonWebView.canGoBack()) {
            mCommonWebView.goBack();
        } else {
            finish();
        }
    }


    protected void initWebView() {
        WebSettings webSetting = mCommonWebView.getWebView().getSettings();
        webSetting.setAppCacheEnabled(true);
        // 设置开启DatabaseStorage API
        webSetting.setDatabaseEnabled(true);
        // 设置开启DOM storage API
        webSetting.setDomStorageEnabled(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setUseWideViewPort(true); // 大视图模式
        webSetting.setLoadWithOverviewMode(true); // 和setUseWideViewPort(true)一起解决网页自适应问题
        webSetting.setSaveFormData(true); // 保存表单数据
        CookieManager.getInstance().setAcceptCookie(true); // 保存Cookie
        mCommonWebView.setLongClickable(true);
        mCommonWebView.setScrollbarFadingEnabled(true);
        mCommonWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mCommonWebView.setDrawingCacheEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCommonWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before super.onDestroy so its resources are released while the
        // activity still exists.
        if (mCommonWebView != null) {
            mCommonWebView.destroy();
        }
        super.onDestroy();
    }

}

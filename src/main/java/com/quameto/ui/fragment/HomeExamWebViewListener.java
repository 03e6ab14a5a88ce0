package com.quameto.ui.fragment;

import android.webkit.WebView;

import com.quameto.b.account.AccountManager;

class HomeExamWebViewListener implements cn.com.talrevex.credits.l {
    final HomeExamFragment fragment;

    HomeExamWebViewListener(HomeExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(WebView view, String url) {
        if (!AccountManager.getInstance(fragment.mContext).checkLogin()) {
            AccountManager.getInstance(fragment.mContext).openLoginPage();
        }
    }

    @Override
    public void b(WebView view, String url) {
    }

    @Override
    public void c(WebView view, String url) {
    }

    @Override
    public void a(WebView view, String url, String params, String callBackName,
                         String userAgent) {
    }
}

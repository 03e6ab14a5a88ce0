/*
 * Credits page listener for HomeExamFragment's web view. Only a page refresh does anything: it
 * opens the login page when the user is not logged in. Copy-code, local refresh and credit
 * requests are ignored.
 */
package com.quameto.ui.fragment;

import android.webkit.WebView;

import com.quameto.b.account.AccountManager;

import cn.com.talrevex.credits.CreditsListener;

class HomeExamWebViewListener implements CreditsListener {
    final HomeExamFragment fragment;

    HomeExamWebViewListener(HomeExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageRefresh(WebView view, String url) {
        // Logged-in users pass through with no action taken.
        if (!AccountManager.getInstance(fragment.mContext).checkLogin()) {
            AccountManager.getInstance(fragment.mContext).openLoginPage();
        }
    }

    @Override
    public void onCopyCode(WebView view, String url) {
    }

    @Override
    public void onLocalRefresh(WebView view, String url) {
    }

    @Override
    public void onCreditRequest(WebView view, String url, String params, String callBackName,
                         String userAgent) {
    }
}

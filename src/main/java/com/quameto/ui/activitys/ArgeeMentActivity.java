/*
 * Displays the user service agreement by loading a bundled HTML page from assets into a WebView
 * with JavaScript enabled.
 */
package com.quameto.ui.activitys;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;

/**
 * 服务协议
 */
public class ArgeeMentActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected String getSubTitle() {
		return "用户服务协议";
	}

	@Override
	protected void afterOnCreate() {
		init();
	}

	@Override
	protected int getContentResId() {
		return R.layout.setting_version;
	}

	@SuppressLint("SetJavaScriptEnabled")
	void init() {
		// R.id.webview has to exist in the setting_version layout returned by getContentResId.
		WebView webView = (WebView) findViewById(R.id.webview);
		//启用JavaScript。
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/login/index.html");
	}

	
}

/*
 * Shows version notes by loading the bundled asset page version/index.html into a WebView with
 * JavaScript enabled.
 */
package com.quameto.ui.activitys;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import com.quameto.BaseActivity;
import com.quameto.kmer.R;

/**
 * 版本介绍
 */
public class SetVersionActivity extends BaseActivity implements View.OnClickListener{
	
	@Override
	protected void afterOnCreate() {
		init();
	}

	@Override
	protected int getContentResId() {
		return R.layout.setting_version;
	}
	
	@Override
	protected String getSubTitle() {
		return "版本介绍";
	}

	@SuppressLint("SetJavaScriptEnabled")
	void init(){
        String str = "file:///android_asset/version/index.html";
        WebView webView = (WebView)findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(str);
	}
}

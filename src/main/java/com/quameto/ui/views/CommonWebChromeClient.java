package com.quameto.ui.views;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

class CommonWebChromeClient extends WebChromeClient {
    final CommonWebView webView;

    CommonWebChromeClient(CommonWebView view) {
        this.webView = view;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String arg0, GeolocationPermissions.Callback callback) {
        callback.invoke(arg0, true, false);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.webView.progressBar.setProgress(newProgress);
        if (webView.isShowProgress() && newProgress < 100)
            this.webView.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        if (view instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) view;
            if (frameLayout.getFocusedChild() instanceof VideoView) {
                VideoView videoView = (VideoView) frameLayout
                        .getFocusedChild();
                frameLayout.removeView(videoView);
                videoView.start();
            }
        }
    }
}

/*
 * Chrome client for CommonWebView. It asks the user before granting a page's geolocation request,
 * drives the view's progress bar from load progress, and plays a focused VideoView taken out of a
 * custom fullscreen view. Geolocation answers are passed with retain set to false, so the same
 * origin can be prompted again.
 */
package com.quameto.ui.views;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

    /**
     * arg0 is the requesting origin. The OK button, the Cancel button and backing out each answer
     * the callback.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(final String arg0, final GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(webView.getContext())
                .setMessage(arg0 + " wants to use your location.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The final false means the grant is not remembered beyond this request.
                        callback.invoke(arg0, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(arg0, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Without this, backing out of the dialog would leave the page's request
                        // unanswered.
                        callback.invoke(arg0, false, false);
                    }
                })
                .show();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.webView.progressBar.setProgress(newProgress);
        // The bar is shown only while progress is below 100 and showing progress is enabled;
        // nothing in this method hides it.
        if (webView.isShowProgress() && newProgress < 100)
            this.webView.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        if (view instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) view;
            // When the custom view's focused child is a VideoView, it is taken out of the frame
            // and started directly.
            if (frameLayout.getFocusedChild() instanceof VideoView) {
                VideoView videoView = (VideoView) frameLayout
                        .getFocusedChild();
                frameLayout.removeView(videoView);
                videoView.start();
            }
        }
    }
}

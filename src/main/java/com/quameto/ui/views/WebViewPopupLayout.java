/*
 * A floating popup that fills its parent with a CommonWebView on a translucent background, with a
 * close button over its top-right corner. Links tapped inside the page go to
 * WebLinkRedirectListener, which opens them in a full activity and dismisses the popup; the close
 * button also dismisses it. Dismissing only hides this layout and notifies the
 * PopupDismissListener, leaving removal from the parent to the caller.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quameto.kmer.R;

/**
 * 浮窗口式的webview
 */
public class WebViewPopupLayout extends RelativeLayout implements View.OnClickListener {

    public WebViewPopupLayout(Context context,String title) {
        super(context, null);
        // The WebView is added before the close button, so the button draws above it.
        initWebView(context,title);
        initCloseButton(context);
    }

    private void initCloseButton(Context context) {
        closeButton = new Button(context);
        closeButton.setBackgroundResource(R.drawable.tiban_close_wsq);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The margins are raw pixels, 50 from the top and 50 from the right.
        lp.setMargins(0, 50, 50, 0);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(ALIGN_PARENT_TOP);
        closeButton.setLayoutParams(lp);
        closeButton.setOnClickListener(this);
        addView(closeButton);
    }

    private void initWebView(Context context, String title) {
        webView = new CommonWebView(context, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(lp);
        webView.getWebView().setBackgroundColor(context.getResources().getColor(R.color.transparence_black_6));
        webView.setIsShowLoading(false);
        addView(webView);
        webView.setOnPageLoadListener(new WebLinkRedirectListener(WebViewPopupLayout.this, context,title));
    }

    public void dismiss() {
        // The view is hidden rather than removed; the listener is notified only if one was set.
        setVisibility(GONE);
        if (dismissListener!=null) {
            dismissListener.onDismiss(WebViewPopupLayout.this);
        }
    }

    public void loadUrl(String url){
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by identity, so only the close button dismisses the popup.
        if (v==closeButton) {
            dismiss();
        }
    }

    public void setOnDismissListener(PopupDismissListener listener){
        this.dismissListener = listener;
    }

    private Button closeButton;
    private PopupDismissListener dismissListener;
    private CommonWebView webView;

}

/*
 * Reload button handler: it notifies the optional reload listener first, then reloads the
 * CommonWebView's stored url.
 */
package com.quameto.ui.views;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final CommonWebView owner;

    ReloadClickListener(CommonWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.reloadListener != null) {
            owner.reloadListener.onReload();
        }
        owner.loadUrl(owner.url);
    }
}

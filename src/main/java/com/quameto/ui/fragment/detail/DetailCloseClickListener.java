/*
 * Closes the host screen by finishing it; fragment.mContext must be an Activity, or the cast
 * throws ClassCastException.
 */
package com.quameto.ui.fragment.detail;

import android.app.Activity;
import android.view.View;

class DetailCloseClickListener implements View.OnClickListener {
    final AbsDetailFragment fragment;

    DetailCloseClickListener(AbsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((Activity) fragment.mContext).finish();
    }
}

/*
 * Places a call from the fragment's context to the first entry of fragment.tels, built as a tel:
 * URI.
 */
package com.quameto.ui.fragment.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 打电话
 * 
 */
class DetailCallClickListener implements View.OnClickListener {
    final AbsDetailFragment fragment;

    DetailCallClickListener(AbsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // tels must be non-empty, or get(0) throws IndexOutOfBoundsException.
        fragment.mContext.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + fragment.tels.get(0))));
    }
}

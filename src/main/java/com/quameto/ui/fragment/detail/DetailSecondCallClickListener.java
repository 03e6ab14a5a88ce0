/*
 * Places a call from the fragment's context to the second entry of fragment.tels, built as a tel:
 * URI.
 */
package com.quameto.ui.fragment.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DetailSecondCallClickListener implements View.OnClickListener {
    final AbsDetailFragment fragment;

    DetailSecondCallClickListener(AbsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // tels needs at least two entries, or get(1) throws IndexOutOfBoundsException.
        fragment.mContext.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + fragment.tels.get(1))));
    }
}

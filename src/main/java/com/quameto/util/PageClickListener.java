/*
 * Handles a confirm-button click by asking ActionRouter to play the video for the key captured at
 * construction, using the stored context.
 */
package com.quameto.util;

import android.content.Context;
import android.view.View;

import com.quameto.ui.views.dialog.OnConfirmClickListener;

final class PageClickListener implements OnConfirmClickListener {
    final Context context;
    final String key;

    PageClickListener(Context context2, String str) {
        this.context = context2;
        this.key = str;
    }

    @Override
    public void onClick(View view) {
        ActionRouter.playVideo(this.context, this.key);
    }
}

/*
 * Shows a toast with one of two string resources when the night mode setting changes.
 */
package com.quameto.provider;

import android.content.Context;

import com.quameto.b.request.SwitchListener;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * Shows a toast when night mode is switched on or off.
 */
final class NightModeListener implements SwitchListener {
    /**
     * May be null, in which case changes are ignored.
     */
    final Context context;

    NightModeListener(Context context) {
        this.context = context;
    }

    @Override
    public void onChange(boolean value) {
        if (context != null) {
            // true picks the open-night string, false picks the close-night string.
            if (value) {
                ToastUtil.show(context, context.getString(R.string.toast_open_night));
            } else {
                ToastUtil.show(context, context.getString(R.string.toast_close_night));
            }
        }
    }
}

/*
 * When the error view is tapped, requests the same car-type group again through the callback's
 * fragment.
 */
package com.quameto.ui.fragment.newcar;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final HotSaleDataCallback callback;

    RetryClickListener(HotSaleDataCallback hotSaleDataCallback) {
        this.callback = hotSaleDataCallback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.getRemoteData(callback.carTypeGroup);
    }
}

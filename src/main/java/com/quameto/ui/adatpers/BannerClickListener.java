/*
 * Handles clicks on banner views: reads the clicked view's BannerData tag, notifies the adapter's
 * click listeners, then opens that banner's action through ActionRouter.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.bean.banner.BannerData;
import com.quameto.util.ActionRouter;

class BannerClickListener implements View.OnClickListener {
    final ScollBannerAdapter adapter;

    BannerClickListener(ScollBannerAdapter scollBannerAdapter) {
        this.adapter = scollBannerAdapter;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must carry a non-null BannerData tag, or the cast or the later field
        // read fails.
        BannerData data = (BannerData) view.getTag();
        adapter.notifyClickListeners(view);
        ActionRouter.openAction(adapter.mContext, data.action);
    }
}

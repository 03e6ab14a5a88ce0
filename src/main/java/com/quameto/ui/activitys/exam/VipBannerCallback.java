/*
 * Callback for the banner request on the result screen that decides whether the VIP guide
 * container stays visible.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.bean.banner.AllBannerData;
import com.quameto.network.ResponseCallback;

class VipBannerCallback implements ResponseCallback<AllBannerData> {

    final ResultActivity activity;

    VipBannerCallback(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.mLLVIPGuideContainer.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(AllBannerData data) {
        // A network error, a null body or a nonzero code hides the VIP guide; code 0 hands
        // simulationad to processBannerData, and code 0 without a result or simulationad leaves
        // the container unchanged.
        if (data == null || data.code != 0) {
            activity.mLLVIPGuideContainer.setVisibility(View.GONE);
        } else if (data.result != null && data.result.simulationad != null) {
            activity.processBannerData(data.result.simulationad);
        }
        
    }
}

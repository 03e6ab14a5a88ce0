/*
 * Tap handler on the flowers screen that starts CoinGonglvActivity with a plain explicit intent,
 * passing no extras and expecting no result.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Intent;
import android.view.View;

import cn.com.talrevex.credits.CoinGonglvActivity;

class GongLvClickListener implements View.OnClickListener {
    final GetFlowersActivity activity;

    GongLvClickListener(GetFlowersActivity getFlowersActivity) {
        activity = getFlowersActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, CoinGonglvActivity.class));
    }
}

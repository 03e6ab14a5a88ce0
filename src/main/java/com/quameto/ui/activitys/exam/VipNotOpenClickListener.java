/*
 * Click handler that opens VIPNotOpenActivity and finishes the result activity, so going back from
 * the new screen does not return to the results.
 */
package com.quameto.ui.activitys.exam;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.vip.VIPNotOpenActivity;

class VipNotOpenClickListener implements View.OnClickListener {

    final ResultActivity activity;

    VipNotOpenClickListener(ResultActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VIPNotOpenActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

/*
 * Opens MoreVideoDownloadActivity from the old video list, passing mKemuType as the kemuType extra
 * and true as is_form_old.
 */
package com.quameto.ui.activitys.video;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.MoreVideoDownloadActivity;

class MoreVideoClickListener implements View.OnClickListener {
    final OldVideoActivity activity;
    
    MoreVideoClickListener(OldVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MoreVideoDownloadActivity.class);
        // Read at click time, so the value comes from the launch parameter set in initView, not
        // from the constructor default.
        intent.putExtra("kemuType", activity.mKemuType);
        intent.putExtra("is_form_old", true);
        activity.startActivity(intent);
    }
}

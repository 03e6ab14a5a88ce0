/*
 * Opens VideoDownActivity from the exam video screen, passing the activity's kemuType, which comes
 * from the launch parameter, as the kemuType extra.
 */
package com.quameto.ui.activitys.video;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.VideoDownActivity;

class VideoDownClickListener implements View.OnClickListener {
    final ExamVideoActivity activity;

    VideoDownClickListener(ExamVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, VideoDownActivity.class).putExtra("kemuType",
                activity.kemuType));
    }
}

/*
 * Click handler for the title bar's home button; it opens NewHomeActivity and closes the current
 * screen.
 */
package com.quameto;

import android.content.Intent;
import android.view.View;

import com.quameto.kmer.R;
import com.quameto.ui.activitys.NewHomeActivity;

class HomeClickListener implements View.OnClickListener {

    final BaseActivity activity;
    HomeClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(activity.mContext, NewHomeActivity.class);
        // startActivity here is BaseActivity's override, so the launch also gets
        // FLAG_ACTIVITY_NO_USER_ACTION.
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.scale_small_out);
    }
}

/*
 * Click handler that calls BindCoachActivity.submitData and ignores the clicked view.
 */
package com.quameto.ui.activitys.supercoach;

import android.view.View;

class SubmitDataClickListener implements android.view.View.OnClickListener {
    final BindCoachActivity activity;

    SubmitDataClickListener(BindCoachActivity bindcoachactivity) {
        activity = bindcoachactivity;
    }

    @Override
    public void onClick(View view) {
        activity.submitData();
    }
}

/*
 * Click handler that calls BindCoachActivity.getCode and ignores the clicked view.
 */
package com.quameto.ui.activitys.supercoach;

import android.view.View;

class GetCodeClickListener implements android.view.View.OnClickListener {
    final BindCoachActivity activity;

    GetCodeClickListener(BindCoachActivity bindcoachactivity) {
        activity = bindcoachactivity;
    }

    @Override
    public void onClick(View view) {
        activity.getCode();
    }
}

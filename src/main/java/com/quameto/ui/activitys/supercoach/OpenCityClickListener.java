/*
 * Click handler that starts SetCityActivity from the BindListActivity's context, without asking
 * for a result.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.SetCityActivity;

class OpenCityClickListener implements android.view.View.OnClickListener {
    final BindListActivity activity;

    OpenCityClickListener(BindListActivity bindlistactivity) {
        activity = bindlistactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.mContext, SetCityActivity.class);
        activity.startActivity(intent);
    }
}

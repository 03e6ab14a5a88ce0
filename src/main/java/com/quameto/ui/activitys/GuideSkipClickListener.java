/*
 * Skip button handler: leaves the guide for the main screen and logs the skip event.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.business.StatisticsHelper;

class GuideSkipClickListener implements View.OnClickListener {
	final GuideActivity activity;
	GuideSkipClickListener(final GuideActivity activity) {
		this.activity = activity;		
	}
	@Override
    public void onClick(final View v) {
        activity.goToMain();
        StatisticsHelper.logEventFor(this, "HomeActivity_opentiaoguo", false);
    }
	
}

/*
 * Base activity that records itself as the app's current activity on each pause and forwards
 * statistics events with itself as context.
 */
package com.quameto.ui.fragment;

import com.quameto.App;
import com.quameto.SuperBaseActivity;
import com.quameto.business.StatisticsHelper;

public class BaseFragmentActivity extends SuperBaseActivity{

    @Override
    protected void onPause() {
        super.onPause();
        App.getInstance().setCurrentActivity(this);
    }

    public void writeToStatistical(String event, boolean hasFilterWord) {
        StatisticsHelper.logEventFor(this, event, hasFilterWord);
    }
}

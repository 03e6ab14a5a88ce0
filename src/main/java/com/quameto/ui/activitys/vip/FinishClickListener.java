/*
 * Click listener that closes the given VIPExeedLimitActivity by calling its finish() on every
 * click it receives.
 */
package com.quameto.ui.activitys.vip;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final VIPExeedLimitActivity activity;

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    FinishClickListener(VIPExeedLimitActivity vipexeedlimitactivity) {
        super();
        activity = vipexeedlimitactivity;
    }
}

/*
 * Confirm handler for the pass choice. It reports a pass through notifyExamStatusToServer(true),
 * then logs a statistic keyed by mKemuType.
 */
package com.quameto.ui.fragment;

import android.view.View;

import com.quameto.ui.views.dialog.OnConfirmClickListener;

class BaoGaoResultPassClickListener implements OnConfirmClickListener {
    final BaoGaoResultFragment fragment;

    BaoGaoResultPassClickListener(BaoGaoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.notifyExamStatusToServer(true);
        // A value of 1 selects the OneAdapter key; any other value, such as 4, selects
        // FourAdapter.
        if (fragment.mKemuType == 1) {
            fragment.writeToStatistical("OneAdapter_baoguo_pass", false);
        } else {
            fragment.writeToStatistical("FourAdapter_baoguo_pass", false);
        }
    }
}

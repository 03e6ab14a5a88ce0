/*
 * Handles choosing the male option. It stores sex code 0, checks the man button and unchecks the
 * woman button. It then sets the male icon, dismisses the dialog and logs a sex_do event for
 * ReadyToTestActivity.
 */
package com.quameto.ui.activitys.exam;

import android.app.Dialog;
import android.view.View;

import com.quameto.business.StatisticsHelper;
import com.quameto.kmer.R;

import java.util.HashMap;
import java.util.Map;

class ReadyToTestSexManListener implements View.OnClickListener {

    final ReadyToTestActivity activity;

    final Dialog dialog;

    ReadyToTestSexManListener(final ReadyToTestActivity readyToTestActivity, Dialog d) {
        this.activity = readyToTestActivity;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        activity.storeSex(0);
        activity.rbMan.setChecked(true);
        activity.rbWoman.setChecked(false);
        activity.ivSex.setBackgroundResource(R.drawable.sex_man);
        dialog.dismiss();
        Map<String, String> map = new HashMap<String, String>();
        map.put("sex", "0");
        StatisticsHelper.onEventWithLog(activity, "ReadyToTestActivity", "sex_do");

    }
}

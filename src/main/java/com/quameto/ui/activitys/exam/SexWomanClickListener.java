/*
 * Handles picking the woman option in the sex dialog: it stores the choice as 1, sets both radio
 * buttons and the sex icon on the activity, closes the dialog and reports a sex_do event.
 */
package com.quameto.ui.activitys.exam;

import android.app.Dialog;
import android.view.View;

import com.quameto.business.StatisticsHelper;
import com.quameto.kmer.R;

import java.util.HashMap;
import java.util.Map;

class SexWomanClickListener implements View.OnClickListener {
    final ReadyToTestActivity activity;
    final Dialog dialog;

    SexWomanClickListener(ReadyToTestActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.storeSex(1);
        activity.rbMan.setChecked(false);
        activity.rbWoman.setChecked(true);
        activity.ivSex.setBackgroundResource(R.drawable.sex_woman);
        dialog.dismiss();

        Map<String, String> map = new HashMap<String, String>();
        // The reported value "1" matches the value stored through storeSex above.
        map.put("sex", "1");
        StatisticsHelper.onEventWithParams(activity, "ReadyToTestActivity", "sex_do", map);
    }
}

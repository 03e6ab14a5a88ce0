/*
 * Forwards a tap on the clean button to showDialog, which asks for confirmation before anything is
 * cleared.
 */
package com.quameto.ui.activitys.exercise.record;

import android.view.View;

class CleanAllClickListener implements View.OnClickListener {

    final BaseRecordActivity activity;

    CleanAllClickListener(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.showDialog();
    }
}

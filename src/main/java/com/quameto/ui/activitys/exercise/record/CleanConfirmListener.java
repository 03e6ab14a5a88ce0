/*
 * On dialog confirm, runs the subclass's clear action and then switches the screen to its empty
 * panel without reloading the list.
 */
package com.quameto.ui.activitys.exercise.record;

import android.view.View;

import com.quameto.ui.views.dialog.OnConfirmClickListener;

class CleanConfirmListener implements OnConfirmClickListener {
    final BaseRecordActivity activity;

    CleanConfirmListener(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cleanAllClicked(v);
        activity.showNoData();
    }
}

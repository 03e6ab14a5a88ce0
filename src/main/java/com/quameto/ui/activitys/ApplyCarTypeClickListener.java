/*
 * Click handler for a car-type dialog: copies the activity's current car-type choice into its
 * car-name text view, then dismisses the dialog.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;

class ApplyCarTypeClickListener implements View.OnClickListener {
    private final ApplyActivity activity;
    private final CommonDialog dialog;

    ApplyCarTypeClickListener(ApplyActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.carName.setText(activity.getChoiceCarType());
        dialog.dismiss();
    }
}

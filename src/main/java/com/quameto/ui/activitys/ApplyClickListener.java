/*
 * Click handler that only closes the dialog it was built with; the stored activity reference is
 * never read by the click.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;

class ApplyClickListener implements View.OnClickListener {
    final CommonDialog dialog;
    final ApplyActivity activity;

    ApplyClickListener(ApplyActivity activity, CommonDialog commonDialog) {
        this.activity = activity;
        this.dialog = commonDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

/*
 * Closes the share dialog through ShareDialogHelper.dismiss when its dismiss button is tapped.
 */
package com.quameto.ui.views;

import android.view.View;

class ShareDismissClickListener implements View.OnClickListener {
    final ShareDialogHelper owner;

    ShareDismissClickListener(ShareDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}

/*
 * When the share dialog is shown, schedules ShareAnimationRunnable 150 ms later on the helper's
 * main-thread handler, which wires and animates the items.
 */
package com.quameto.ui.views;

import android.content.DialogInterface;

class ShareShowListener implements DialogInterface.OnShowListener {
    final ShareDialogHelper owner;

    ShareShowListener(ShareDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface arg0) {
        owner.handler.postDelayed(new ShareAnimationRunnable(this), 150);
    }
}

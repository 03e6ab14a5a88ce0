/*
 * Makes the back key close the share dialog through ShareDialogHelper.dismiss and consumes the
 * key; other keys return false so default handling runs.
 */
package com.quameto.ui.views;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ShareDialogKeyListener implements DialogInterface.OnKeyListener {
    final ShareDialogHelper owner;

    ShareDialogKeyListener(ShareDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
        // Matches both key down and key up; dismiss checks isShowing, so the second call does
        // nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK && null != owner.dialog) {
            owner.dismiss();
            return true;
        }
        return false;
    }
}

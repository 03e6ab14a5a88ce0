/*
 * Forwards a dismissal of the underlying Dialog to the owning CommonDialog's dismissListener, and
 * does nothing when none is set.
 */
package com.quameto.ui.views.dialog;

import android.content.DialogInterface;

class CommonDialogDismissListener implements DialogInterface.OnDismissListener {
    final CommonDialog dialog;

    CommonDialogDismissListener(CommonDialog commonDialog) {
        dialog = commonDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.dismissListener != null) {
            dialog.dismissListener.onDismiss();
        }
    }
}

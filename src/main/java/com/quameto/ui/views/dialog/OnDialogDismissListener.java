/*
 * Callback that runs, with no arguments, after a CommonDialog's window is dismissed.
 */
package com.quameto.ui.views.dialog;

public interface OnDialogDismissListener {
    void onDismiss();
}

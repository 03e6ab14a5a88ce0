/*
 * Click handler that only dismisses HomeFoundFragment's mDialog, for buttons that close the dialog
 * without any other action.
 */
package com.quameto.ui.fragment;

import android.view.View;

class DialogDismissClickListener implements android.view.View.OnClickListener {
    final HomeFoundFragment fragment;

    DialogDismissClickListener(HomeFoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDialog.dismiss();
    }
}

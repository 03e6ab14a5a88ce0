/*
 * Closes the owning EvaluateDialog's window when the close view is clicked, and does nothing else.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class EvaluateCloseListener implements View.OnClickListener {
    final EvaluateDialog owner;

    EvaluateCloseListener(EvaluateDialog evaluateDialog) {
        owner = evaluateDialog;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}

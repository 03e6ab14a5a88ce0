/*
 * Click handler that dismisses the dialog given to its constructor and does nothing else, so it
 * can back any close button of that dialog.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final PKResultActivity activity;
    final Dialog dialog;
    DismissDialogClickListener(PKResultActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    public void onClick ( View view )
    {
        this.dialog.dismiss();
    }
}

/*
 * Click handler on the result screen that asks PKResultActivity to show its dialog.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final PKResultActivity activity;
    ShowDialogClickListener(PKResultActivity activity) {
        this.activity = activity;
    }
    public void onClick ( View view )
    {
        this.activity.showDialog();
        return;
    }
}

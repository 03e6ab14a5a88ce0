/*
 * Confirm-click listener bound to one CommonDialog; each click just dismisses that dialog, so
 * confirm acts as a plain close.
 */
package com.quameto.util;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

final class DialogDismissListener implements OnConfirmClickListener {

    final CommonDialog dialog;

    DialogDismissListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

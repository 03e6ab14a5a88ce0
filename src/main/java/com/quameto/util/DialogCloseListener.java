/*
 * Cancel-click listener bound to one CommonDialog; each click dismisses that dialog and does
 * nothing else.
 */
package com.quameto.util;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnCancelClickListener;

final class DialogCloseListener implements OnCancelClickListener {

    final CommonDialog dialog;

    DialogCloseListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

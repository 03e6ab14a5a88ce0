/*
 * Closes the owning FlowerDialog, then forwards the click to the okListener given through
 * setOkListener, if one is set.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class FlowerOkListener implements View.OnClickListener {
    final FlowerDialog owner;

    FlowerOkListener(FlowerDialog flowerDialog) {
        owner = flowerDialog;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        if (owner.okListener != null) {
            owner.okListener.onClick(view);
        }
    }
}

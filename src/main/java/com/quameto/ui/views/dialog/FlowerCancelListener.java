/*
 * Closes the owning FlowerDialog's window on click, without calling its OK listener.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class FlowerCancelListener implements View.OnClickListener {
    final FlowerDialog owner;

    FlowerCancelListener(FlowerDialog flowerDialog) {
        owner = flowerDialog;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
    }
}

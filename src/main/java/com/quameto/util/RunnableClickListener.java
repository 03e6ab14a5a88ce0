/*
 * Adapts a Runnable to a dialog confirm listener: each confirm click runs the stored action on the
 * calling thread.
 */
package com.quameto.util;

import android.view.View;

import com.quameto.ui.views.dialog.OnConfirmClickListener;

final class RunnableClickListener implements OnConfirmClickListener {

    final Runnable action;

    RunnableClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.run();
    }

}

/*
 * Callback that CommonDialog calls with the clicked view when confirm is clicked.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

public interface OnConfirmClickListener {
    void onClick(View view);
}

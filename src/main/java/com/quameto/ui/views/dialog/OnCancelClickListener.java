/*
 * Callback that CommonDialog calls with the clicked view when cancel is clicked.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

public interface OnCancelClickListener {
    void onClick(View view);
}

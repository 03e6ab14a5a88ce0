/*
 * A single-method callback interface that is handed the clicked view.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

public interface SimpleClickListener {
    void onClick(View view);
}

/*
 * Called when a popup is dismissed, with the popup view itself as the argument.
 */
package com.quameto.ui.views;

import android.view.View;

public interface PopupDismissListener {
    void onDismiss(View popupView);
}

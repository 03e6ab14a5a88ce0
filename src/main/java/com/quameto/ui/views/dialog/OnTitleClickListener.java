/*
 * Callback that CommonDialog calls when its title icon is clicked.
 */
package com.quameto.ui.views.dialog;

public interface OnTitleClickListener {
    void onTitleClick();
}

/*
 * Cancel-button listener for a BaoGaoResultFragment dialog; it keeps the fragment reference, and
 * its onClick performs no action.
 */
package com.quameto.ui.fragment;

import android.view.View;

import com.quameto.ui.views.dialog.OnCancelClickListener;

class BaoGaoResultEmptyClickListener implements OnCancelClickListener {
    final BaoGaoResultFragment fragment;

    BaoGaoResultEmptyClickListener(BaoGaoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}

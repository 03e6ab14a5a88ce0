/*
 * Click listener that dismisses a CommonDialog; onClick uses only the dialog, not the fragment.
 */
package com.quameto.ui.fragment.detail;

import android.view.View;

import com.quameto.ui.views.dialog.CommonDialog;

class DetailButtonClickListener implements View.OnClickListener {
    final AbsDetailFragment fragment;
    /**
     * Holds the CommonDialog that onClick dismisses, despite the field name listener.
     */
    final CommonDialog listener;

    DetailButtonClickListener(AbsDetailFragment fragment, CommonDialog dialog) {
        this.fragment = fragment;
        this.listener = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.dismiss();
    }
}

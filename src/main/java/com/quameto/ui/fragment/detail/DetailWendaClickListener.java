/*
 * Redirects a click to the fragment's mMoreWenda view via performClick, so that view's own click
 * handling runs.
 */
package com.quameto.ui.fragment.detail;

import android.view.View;

class DetailWendaClickListener implements View.OnClickListener {
    final AbsDetailFragment fragment;

    DetailWendaClickListener(AbsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mMoreWenda.performClick();
    }
}

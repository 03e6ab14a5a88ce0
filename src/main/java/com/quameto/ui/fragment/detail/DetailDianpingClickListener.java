/*
 * Redirects a click to the fragment's mMoreDianping view via performClick, so that view's own
 * click handling runs.
 */
package com.quameto.ui.fragment.detail;

import android.view.View;

class DetailDianpingClickListener implements View.OnClickListener {
    final AbsDetailFragment fragment;

    DetailDianpingClickListener(AbsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mMoreDianping.performClick();
    }
}

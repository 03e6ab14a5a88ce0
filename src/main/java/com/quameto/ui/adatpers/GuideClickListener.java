/*
 * Click handler that calls goToMain on the activity held by its GuideViewPagerAdapter.
 */
package com.quameto.ui.adatpers;

import android.view.View;

class GuideClickListener implements View.OnClickListener {

    final GuideViewPagerAdapter adapter;

    GuideClickListener(GuideViewPagerAdapter adapter) {
        this.adapter =  adapter;
    }

    public void onClick(View v) {
        adapter.mActivity.goToMain();
    }
}

/*
 * Switches the pager to this listener's tab when clicked, telling the reselect listener first only
 * if the tab differs from the current page.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final LineTabIndicator indicator;
    final int index;

    TabClickListener(LineTabIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        int nextPage = index;
        if (indicator.viewPager.getCurrentItem() != nextPage) {
            if (indicator.tabReselectedListener != null) {
                indicator.tabReselectedListener.onTabSelected(nextPage);
            }
        }

        // Runs even when the tab is already current, animating or not by the indicator's
        // scrollWithAnimation flag.
        indicator.viewPager.setCurrentItem(nextPage, indicator.scrollWithAnimation);
    }
}

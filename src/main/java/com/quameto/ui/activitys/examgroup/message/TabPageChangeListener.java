/*
 * Keeps the tab indicator in step with the pager: scroll progress moves and redraws it, selection
 * updates the highlighted tab, and settling snaps to the current tab. Each event is then forwarded
 * to the indicator's pageChangeListener when one is set.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final LineTabIndicator indicator;

    TabPageChangeListener(LineTabIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Once scrolling stops, a zero offset aligns the indicator exactly on the current tab.
            indicator.scrollToTab(indicator.viewPager.getCurrentItem(), 0);
        }
        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.currentPosition = position;
        indicator.positionOffset = positionOffset;
        // The pixel offset is the scroll fraction times the width of the tab at position; with a
        // 0.5 offset and a 200 px tab it scrolls 100 px.
        indicator.scrollToTab(position, (int) (positionOffset * indicator.tabLayout.getChildAt(position).getWidth()));
        indicator.invalidate();

        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        indicator.updateTabSelection(position);

        if (indicator.pageChangeListener != null) {
            indicator.pageChangeListener.onPageSelected(position);
        }
    }
}

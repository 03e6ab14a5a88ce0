/*
 * Keeps ScollBanner's page indicators in step with a pager whose positions can exceed the page
 * count, mapping each position to an indicator with modulo.
 */
package com.quameto.ui.views;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    int lastPosition;
    final ScollBanner banner;

    BannerPageChangeListener(ScollBanner banner) {
        this.banner = banner;
        // Starting at -1 makes the first selection count as a forward move.
        lastPosition = -1;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        int last;
        int current;
        // Skipped when there are no pages, which also avoids a modulo by zero.
        if (banner.pageCount > 0) {
            // Moving forward, the previous page is position-1; moving back, it is position+1.
            // Example with 3 pages, going from 4 to 5: last = 4 % 3 = 1 and current = 5 % 3 = 2.
            if (lastPosition < position) {
                last = (position - 1) % banner.pageCount;
                current = position % banner.pageCount;
            } else {
                last = (position + 1) % banner.pageCount;
                current = position % banner.pageCount;
            }

            banner.highlightIndicator(last, current);
            lastPosition = position;

        }
    }
}

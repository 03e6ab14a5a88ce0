/*
 * Keeps the detail screen in step with its pager: on each page change it records the page index
 * and shows that page's item title.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.ViewPager;

import com.quameto.bean.BiaozhiGridItem;

class BiaozhiDetailPageListener implements ViewPager.OnPageChangeListener {
    final BiaozhiDetailActivity activity;

    BiaozhiDetailPageListener(BiaozhiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.mSelectedId = position;
        // The page position indexes the item list directly, so pages must follow the list's order.
        this.activity.setTitle(((BiaozhiGridItem) this.activity.mListEntry.getBiaozhilist().get(position)).getTitle());
    }
}

/*
 * Page listener that, for each newly selected page, asks GroupMainActivity's pager adapter to
 * check the indicator at that position.
 */
package com.quameto.ui.activitys.examgroup;

import android.support.v4.view.ViewPager;

/**
 * 圈子分类翻页时切换下方的指示点
 */
class HeaderPageChangeListener implements ViewPager.OnPageChangeListener {
    final GroupMainActivity activity;

    HeaderPageChangeListener(GroupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The adapter may not exist yet, so a page selected before it is assigned is simply
        // ignored.
        if (activity.mGroupPagerAdapter != null) {
            activity.mGroupPagerAdapter.setIndicatorChecked(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

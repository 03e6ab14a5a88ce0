package com.quameto.ui.activitys.examgroup;

import android.support.v4.view.ViewPager;

import com.quameto.kmer.R;

/**
 * Swaps the post button's image as the pager changes page: page index 2 gets the goddess post
 * selector, every other page the standard circle post icon.
 */
class PostButtonPageListener implements ViewPager.OnPageChangeListener {

    final GroupMainNewActivity activity;

    PostButtonPageListener(GroupMainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int page) {

        // Pages are zero-based, so index 2 is the third page; scroll callbacks are ignored and
        // only the final selection counts.
        if (page == 2) {
            activity.imvPost.setImageResource(R.drawable.godness_post_selector);
        } else {
            activity.imvPost.setImageResource(R.drawable.circle_gopost);
        }
    }
}

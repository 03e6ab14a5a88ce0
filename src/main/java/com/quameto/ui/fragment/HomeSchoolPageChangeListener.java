/*
 * Pager listener for the home school tabs. Selecting page 0, 1 or 2 logs that tab's navigation
 * statistic. It colors that tab's title with the light color and gives the other two titles the
 * default color.
 */
package com.quameto.ui.fragment;

import android.support.v4.view.ViewPager;

class HomeSchoolPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeSchoolFragment fragment;

    HomeSchoolPageChangeListener(HomeSchoolFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll progress and scroll state are ignored; title colors change only once a page is
     * selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
             // Only pages 0 to 2 are handled; any higher position leaves titles and statistics
             // unchanged.
             switch (position){
                 case 0:
                         // Each case sets all three titles, so the previous highlight is cleared
                         // no matter which page was shown before.
                         fragment.writeToStatistical("School_Nav_jiaxiao", true);
                         fragment.mTvSchool.setTextColor(fragment.mColorLight);
                         fragment.mTvCoach.setTextColor(fragment.mColorDefault);
                         fragment.mTvPeilian.setTextColor(fragment.mColorDefault);
                      break;
                 case 1:
                         fragment.writeToStatistical("School_Nav_jiaolian", true);
                         fragment.mTvCoach.setTextColor(fragment.mColorLight);
                         fragment.mTvSchool.setTextColor(fragment.mColorDefault);
                         fragment.mTvPeilian.setTextColor(fragment.mColorDefault);
                     break;
                 case 2:
                         fragment.writeToStatistical("School_Nav_peilian", true);
                         fragment.mTvPeilian.setTextColor(fragment.mColorLight);
                         fragment.mTvSchool.setTextColor(fragment.mColorDefault);
                         fragment.mTvCoach.setTextColor(fragment.mColorDefault);
                     break;
             }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

/*
 * Logs a statistics event on each page switch and swaps the tab label colours. Page 0 makes
 * mTvLocal mColorLight and mTvCountry mColorGray, and page 1 does the reverse; any other index
 * only logs.
 */
package com.quameto.ui.activitys;

class RankPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final RankActivity activity;

    RankPageChangeListener(RankActivity rankactivity)
    {
        activity = rankactivity;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        activity.writeToStatistical("Paihang_change", false);
        switch(i)
        {
        case 0:
            activity.mTvCountry.setTextColor(activity.mColorGray);
            activity.mTvLocal.setTextColor(activity.mColorLight);
            break;
        case 1:
            activity.mTvLocal.setTextColor(activity.mColorGray);
            activity.mTvCountry.setTextColor(activity.mColorLight);
            break;
        default:
            break;
        }
    }
}

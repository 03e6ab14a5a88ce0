/*
 * Changes the activity's stage image whenever the ViewPager selects a page, using the page index
 * wrapped to the length of mStageResIdArray.
 */
package com.quameto.ui.activitys.vip;

import android.support.v4.view.ViewPager;

class StagePageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final VIPExpertCourseActivity activity;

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
        // Positions past the array wrap around: page 7 with 5 images shows image 2. The check
        // below skips negative results, which % keeps for negative input.
        i %= activity.mStageResIdArray.length;
        if (i < activity.mStageResIdArray.length && i >= 0)
        {
            activity.mIVHuanggan.setImageResource(activity.mStageResIdArray[i]);
        }
    }

    StagePageChangeListener(VIPExpertCourseActivity activity)
    {
        super();
        this.activity = activity;
    }
}

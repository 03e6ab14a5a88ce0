/*
 * Pages the views held in RankActivity.mViewContainer, adding each view to the pager when it is
 * created and removing it when it is destroyed. A page's rank request starts the first time that
 * page becomes primary. Page 0 loads through initLocalRank and any other page through
 * initCountryRank.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class RankPagerAdapter extends PagerAdapter {

    final RankActivity activity;

    RankPagerAdapter(RankActivity rankactivity)
    {
        super();
        activity = rankactivity;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        viewgroup.removeView((View)activity.mViewContainer.get(i));
    }

    @Override
    public int getCount()
    {
        if(activity.mViewContainer == null)
            return 0;
        else
            return activity.mViewContainer.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        viewgroup.addView((View)activity.mViewContainer.get(i));
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        return activity.mViewContainer.get(i);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public void setPrimaryItem(ViewGroup viewgroup, int i, Object obj)
    {
        super.setPrimaryItem(viewgroup, i, obj);
        // load a page's rank list the first time it becomes visible
        if(activity.pageLoadStatus[i] == 0)
        {
            // Setting a non-zero status before the request means later setPrimaryItem calls for
            // the same page skip the load. ViewPager can make such calls many times for one page.
            activity.setLoadingStatus(i, 1);
            if(i == 0)
                activity.initLocalRank();
            else
                activity.initCountryRank();
        }
    }
}

/*
 * Feeds the ranking ViewPager from the activity's mFragments list, so both the page count and each
 * page's fragment come straight from that list.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

final class RankPagerAdapter extends FragmentPagerAdapter {
    final PKRankActivity activity;

    public RankPagerAdapter(PKRankActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }
    /**
     * With this override empty, the base class's detach step is skipped, so pages stay attached
     * after they scroll away.
     */
    public void destroyItem ( ViewGroup container, int position, Object object )
    {
    }
    public int getCount()
    {
        return this.activity.mFragments.size();
    }
    public Fragment getItem ( int position )
    {
        return this.activity.mFragments.get(position);
    }
}

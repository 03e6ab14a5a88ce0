/*
 * Reloads ranking data whenever a ranking page is selected, mapping page positions 0 to 3 onto
 * loadData arguments 1 to 4; scroll events are ignored.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class RankPageChangeListener implements OnPageChangeListener {
    final PKRankActivity activity;
    RankPageChangeListener(PKRankActivity activity) {
        this.activity = activity;
    }
    public void onPageScrollStateChanged ( int state )
    {
    }
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }
    public void onPageSelected ( int position )
    {
        // Positions past 3 load nothing, so any extra page needs its own case here.
        switch(position) {
            case 0: {
                this.activity.loadData(1);
                break;
            }
            case 1: {
                this.activity.loadData(2);
                break;
            }
            case 2: {
                this.activity.loadData(3);
                break;
            }
            case 3: {
                this.activity.loadData(4);
                break;
            }
        }
    }
}

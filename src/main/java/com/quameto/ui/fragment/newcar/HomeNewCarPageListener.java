/*
 * Keeps the four tab labels' colors in step with the ViewPager and asks the fragment to hide its
 * drawer once the pager rests on the first page. onPageScrolled compares each offset with the one
 * from the previous callback, which is the only state this listener holds.
 */
package com.quameto.ui.fragment.newcar;

import android.support.v4.view.ViewPager;
import android.util.Log;

class HomeNewCarPageListener implements ViewPager.OnPageChangeListener {
    final HomeNewCarFragment fragment;
    /**
     * Pixel offset from the previous onPageScrolled call; it starts at 0, so a first callback
     * already at rest on page 0 counts as resting.
     */
    int lastOffsetPixels = 0;

    HomeNewCarPageListener(HomeNewCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        Log.i("jdoe", "position=" + i + ", positionOffset=" + v + ",positionOffsetPixels" + i2);
        // The drawer hides only when page 0 reports zero offset twice in a row: offsets 30 then 0
        // do nothing, while 0 then 0 hides it.
        if (i == 0 && i2 == 0 && lastOffsetPixels == 0) {
            fragment.hideDrawer();
        }
        // Stored after the check, so the next callback compares against this offset.
        lastOffsetPixels = i2;
    }

    @Override
    public void onPageSelected(int i) {
        // Each case lights one tab with mColorLight and resets the other three to mColorDefault;
        // positions outside 0 to 3 leave all colors unchanged.
        switch (i) {
            case 0:
                fragment.tab_chexing.setTextColor(fragment.mColorLight);
                fragment.tab_zhaoche.setTextColor(fragment.mColorDefault);
                fragment.tab_rexiao.setTextColor(fragment.mColorDefault);
                fragment.tab_ershouche.setTextColor(fragment.mColorDefault);
                break;
            case 1:
                fragment.tab_zhaoche.setTextColor(fragment.mColorLight);
                fragment.tab_chexing.setTextColor(fragment.mColorDefault);
                fragment.tab_rexiao.setTextColor(fragment.mColorDefault);
                fragment.tab_ershouche.setTextColor(fragment.mColorDefault);
                break;
            case 2:
                fragment.tab_rexiao.setTextColor(fragment.mColorLight);
                fragment.tab_zhaoche.setTextColor(fragment.mColorDefault);
                fragment.tab_chexing.setTextColor(fragment.mColorDefault);
                fragment.tab_ershouche.setTextColor(fragment.mColorDefault);
                break;
            case 3:
                fragment.tab_ershouche.setTextColor(fragment.mColorLight);
                fragment.tab_rexiao.setTextColor(fragment.mColorDefault);
                fragment.tab_zhaoche.setTextColor(fragment.mColorDefault);
                fragment.tab_chexing.setTextColor(fragment.mColorDefault);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}

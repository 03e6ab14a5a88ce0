/*
 * Serves the host fragment's mFragments list to a ViewPager, reading the count and each page from
 * that list on every call.
 */
package com.quameto.ui.fragment.newcar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

final class HomeNewCarPagerAdapter extends FragmentPagerAdapter {
    final HomeNewCarFragment fragment;

    public HomeNewCarPagerAdapter(HomeNewCarFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment baseFragment = fragment.mFragments.get(i);
        return baseFragment;
    }

    @Override
    public int getCount() {
        return fragment.mFragments.size();
    }

    /**
     * The base implementation is not called, so pages scrolled away are not detached by the
     * adapter and keep their views.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}

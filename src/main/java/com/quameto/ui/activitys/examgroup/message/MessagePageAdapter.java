/*
 * Supplies ViewPager pages from a list of fragment classes added through addTab. Each fragment is
 * created by class name with a Bundle holding its "title", which getPageTitle also reads. The
 * constructor attaches the adapter to the pager as both adapter and page-change listener; its
 * listener callbacks do nothing.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * viewpager的Fragment adapter
 * 
 */
public class MessagePageAdapter extends FragmentPagerAdapter 
        implements ViewPager.OnPageChangeListener {

    private final Context mContext;

    private final ViewPager mViewPager;

    private final ArrayList<FragmentInfo> mTabs = new ArrayList<FragmentInfo>();

    public MessagePageAdapter(FragmentActivity activity, ViewPager pager) {
        super(activity.getSupportFragmentManager());
        mContext = activity;
        mViewPager = pager;
        // Because the adapter attaches itself here, each later addTab updates the pager directly.
        mViewPager.setAdapter(this);
        mViewPager.setOnPageChangeListener(this);
    }

    public void addTab(String title, Class<?> clss) {
        Bundle args = new Bundle();
        args.putString("title", title);
        FragmentInfo info = new FragmentInfo(clss, args);
        mTabs.add(info);
        // Tell the pager the count changed; tabs should be added before a tab strip reads the
        // titles.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTabs != null ? mTabs.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentInfo info = mTabs.get(position);
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position; the
        // stored Bundle becomes the fragment's arguments.
        return Fragment.instantiate(mContext, info.clazz.getName(), info.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).args.getString("title");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

}

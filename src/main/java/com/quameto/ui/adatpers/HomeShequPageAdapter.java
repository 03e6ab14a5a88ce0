/*
 * ViewPager adapter whose pages are views that already exist. Each page is added to the container
 * when it is created and removed when it is destroyed. setDatas swaps the whole list and, through
 * POSITION_NONE, makes the pager rebuild every page.
 */
package com.quameto.ui.adatpers;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the community home header, one ready-made view per page.
 */
public class HomeShequPageAdapter extends PagerAdapter {

    private List<View> mViews;

    public HomeShequPageAdapter(List<View> views) {
        mViews = views;
    }

    public void setDatas(List<View> views) {
        mViews = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // The list's own view is attached, not a copy, so it must have no parent when this runs.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in mViews and is added again if the page returns.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces a rebuild of every page after setDatas.
        return POSITION_NONE;
    }
}

/*
 * PagerAdapter base that builds each page with getView and hands pages removed in destroyItem to a
 * ViewRecycler, from which instantiateItem takes a view to pass back as convertView. The page view
 * itself serves as the key object, so isViewFromObject is a plain identity check.
 */
package com.quameto.ui.views.galleryEffectsViewPager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 复用页面视图的 PagerAdapter: 移出的页面交给 ViewRecycler, 下次 getView 时作为 convertView 传入
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ViewRecycler mRecycler = new ViewRecycler();

    public RecyclingPagerAdapter() {
        // Every page uses view type 0, so one type is enough.
        mRecycler.setViewTypeCount(1);
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    /**
     * 实际数据个数(循环翻页时 getCount 会大于它)
     */
    public int getRealCount() {
        return getCount();
    }

    @Override
    public void notifyDataSetChanged() {
        mRecycler.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, mRecycler.getScrapView(position, 0), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Removed from the container first, then kept for reuse by a later instantiateItem.
        mRecycler.addScrapView(view, position, 0);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

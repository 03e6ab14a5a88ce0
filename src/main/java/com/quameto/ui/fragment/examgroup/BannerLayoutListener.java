/*
 * Waits for the banner view's first layout so its real width is known, then builds the banner
 * adapter, wires the click logger and derives the banner height from that width.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.ViewTreeObserver;

import com.quameto.ui.adatpers.ScollBannerAdapter;

import java.util.List;

class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GroupListFragment fragment;
    final List banners;
    @Override
    public void onGlobalLayout() {
        // Unregistered first, so the adapter is built only once rather than on every later layout
        // pass.
        fragment.mBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.mBannerAdapter = new ScollBannerAdapter(fragment.mContext, banners);
        fragment.mBannerAdapter.addBannerClickListener(new BannerClickListener(this));
        fragment.mBanner.setAdapter(fragment.mBannerAdapter);
        int width = fragment.mBanner.getWidth();
        android.view.ViewGroup.LayoutParams lp = (android.view.ViewGroup.LayoutParams) fragment.mBanner.getLayoutParams();
        // Height is the width divided by 4.44 and truncated: a 444-pixel-wide banner gives 100, a
        // 1080-pixel one gives 243.
        lp.height = (int) (width / 4.44F);
    }
    
    BannerLayoutListener(GroupListFragment grouplistfragment, List list)
    {
        super();
        fragment = grouplistfragment;
        banners = list;
    }
}

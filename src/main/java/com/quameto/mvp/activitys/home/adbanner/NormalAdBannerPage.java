/*
 * Shows the image banner carousel of one subject. Cached banners from the channel provider fill it
 * when the view is built, and a fresh request then replaces them. The banner is hidden while the
 * list is empty, and auto-scroll follows the page's visibility.
 */
package com.quameto.mvp.activitys.home.adbanner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.quameto.bean.banner.BannerData;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.provider.ChannelServiceProvider;
import com.quameto.ui.adatpers.ScollBannerAdapter;
import com.quameto.ui.views.ScollBanner;

import java.util.List;

/**
 * 首页的图片广告轮播, 科目四用 6 号广告位, 其余用 1 号; 页面可见时自动滚动
 */
public class NormalAdBannerPage extends HomeBasePage {
    private int kemuType;
    private ScollBanner mBanner;
    private ScollBannerAdapter mAdapter;

    public NormalAdBannerPage(int kemuType) {
        this.kemuType = kemuType;
    }

    private int getAdType() {
        // Subject 4 uses slot 6 and every other value uses slot 1, so kemuType 2 gives 1.
        return kemuType == 4 ? 6 : 1;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching, so HomeBasePage.buildView adds it to the
        // container.
        mBanner = (ScollBanner) inflater.inflate(R.layout.layout_ad_banner, container, false);
        List<BannerData> banners = ChannelServiceProvider.getInstance(getContext()).getBanners(getAdType());
        mAdapter = new ScollBannerAdapter(getContext(), banners);
        mBanner.setAdapter(mAdapter);
        // Cached banners are shown at once, and the view is hidden when there are none or the list
        // is null.
        mBanner.setVisibility(banners != null && !banners.isEmpty() ? View.VISIBLE : View.GONE);
        return mBanner;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ChannelServiceProvider.getInstance(getContext()).request(getAdType(), new ResponseCallback<List<BannerData>>() {
            @Override
            public void onError(VolleyError error) {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void finishUpdate(List<BannerData> result) {
                // A null result keeps the cached banners. An empty list hides the banner.
                if (result == null) {
                    return;
                }
                mAdapter.setDataList(result);
                mAdapter.notifyDataSetChanged();
                mBanner.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
                mBanner.start();
            }
        });
    }

    @Override
    public void onVisiable() {
        // Resumes auto-scrolling when the page becomes visible again, and onInVisiable stops it.
        mBanner.scheduleNext();
    }

    @Override
    public void onInVisiable() {
        mBanner.stopAutoScroll();
    }
}

/*
 * Shows the mixed ad strip of one subject in a ViewPager that is a third of the screen width tall.
 * The adapter starts with its own default content and is refilled from the mixad request. While
 * the page is visible, a self-reposting runnable pages forward every 4.5 seconds, and onVisiable
 * and onInVisiable start and stop it.
 */
package com.quameto.mvp.activitys.home.adbanner;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.quameto.bean.banner.MixedAdBean;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.ui.adatpers.MixAdAdapter;
import com.quameto.util.AppUtils;

import java.util.HashMap;

/**
 * 科目四和拿本页的混合广告位; 没有广告时显示默认的购车图, 页面可见时自动翻页
 */
public class MixAdBannerPage extends HomeBasePage {
    /**
     * Delay in milliseconds between automatic page turns.
     */
    private static final long SCROLL_INTERVAL = 4500;

    private int kemuType;
    private ViewPager mPager;
    private MixAdAdapter mAdapter;
    /**
     * The handler is bound to the looper of the thread that constructs the page.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            // Moves forward one page and wraps at the end, so with 3 pages item 2 goes to 0. The
            // runnable then reposts itself, so it keeps running until it is removed.
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mAdapter.getCount(), true);
            mHandler.postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public MixAdBannerPage(int kemuType) {
        this.kemuType = kemuType;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPager = new ViewPager(getContext());
        // The height is a third of the screen width, so 1080 px wide gives 360 px.
        mPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDisplayMetrics().widthPixels / 3));
        mAdapter = new MixAdAdapter(getContext(), kemuType);
        mPager.setAdapter(mAdapter);
        return mPager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kemutype", String.valueOf(kemuType));
        RequestManager.getInstance(getContext()).sendGetRequest(AppUtils.buildVersionedUrl("mixad", getContext(), false),
                MixedAdBean.class, params, new ResponseCallback<MixedAdBean>() {
                    @Override
                    public void onSuccess(MixedAdBean response) {
                        if (response != null && response.getResult() != null) {
                            // Only a reply with a result replaces the adapter data. Errors and
                            // empty replies keep whatever the adapter already shows.
                            mAdapter.setData(response.getResult().getData());
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
    }

    @Override
    public void onVisiable() {
        // Earlier posts are removed first, so repeated visible events cannot start a second loop
        // that would turn pages twice as often.
        mHandler.removeCallbacks(mScroll);
        mHandler.postDelayed(mScroll, SCROLL_INTERVAL);
    }

    @Override
    public void onInVisiable() {
        mHandler.removeCallbacks(mScroll);
    }
}

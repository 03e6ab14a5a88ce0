/*
 * Builds an ad carousel as a ViewPager over ComMixAdAdapter and fills it from the mixad endpoint
 * for one ad position. createView must run before loadAd, since the request callback uses the
 * pager and adapter it creates. A Handler runnable turns one page every 4.5 seconds; resume starts
 * it only when more than one real ad exists, pause stops it, and resume restarts the wait from
 * zero. Ad clicks come back through onMixAdClick and are logged with the page type and ad
 * position.
 */
package com.quameto.mvp.ad;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.quameto.analytics.Analytics;
import com.quameto.bean.banner.MixedAdBean;
import com.quameto.mvp.adapter.ComMixAdAdapter;
import com.quameto.mvp.listener.MixAdClickListener;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;

import java.util.HashMap;

/**
 * 混合广告位: 可无限左右翻的广告页, 有两个以上广告时自动翻页
 */
public class AdBanner implements MixAdClickListener {
    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final long SCROLL_INTERVAL = 4500;

    private final Context mContext;
    private final int mType;
    private int mAdPosition;
    private ViewPager mPager;
    private ComMixAdAdapter mAdapter;
    private boolean mPaused;
    private final Handler mHandler = new Handler();
    /**
     * Reposts itself after each turn, so it keeps running until pause or resume removes it from
     * the handler.
     */
    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
            mHandler.postDelayed(this, SCROLL_INTERVAL);
        }
    };

    /**
     * @param type 所在页面, 用于统计
     */
    public AdBanner(Context context, int type) {
        mContext = context;
        mType = type;
    }

    /**
     * @param params 为 null 时铺满宽度, 高为宽的 1/3
     */
    public View createView(FrameLayout.LayoutParams params) {
        mPager = new ViewPager(mContext);
        // On a 1080-pixel-wide screen the default height is 1080 / 3 = 360 pixels.
        mPager.setLayoutParams(params != null ? params : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDisplayMetrics().widthPixels / 3));
        mAdapter = new ComMixAdAdapter(mContext);
        mAdapter.setOnMixAdClickListener(this);
        mPager.setAdapter(mAdapter);
        return mPager;
    }

    /**
     * 加载某个广告位的广告
     */
    public void loadAd(int adPosition) {
        mAdPosition = adPosition;
        HashMap<String, String> params = new HashMap<>();
        params.put("position", String.valueOf(adPosition));
        RequestManager.getInstance(mContext).sendGetRequest(AppUtils.buildVersionedUrl("mixad", mContext, false),
                MixedAdBean.class, params, new ResponseCallback<MixedAdBean>() {
                    @Override
                    public void onSuccess(MixedAdBean response) {
                        if (response != null && response.getResult() != null) {
                            mAdapter.setData(response.getResult().getData());
                            // 从中间开始, 两边都能翻
                            int count = mAdapter.getRealCount();
                            if (count > 1) {
                                // Starts at a multiple of count near the middle of the int range,
                                // so the user can swipe far either way; e.g. count 3: 2147483647 /
                                // 2 = 1073741823, / 3 = 357913941, × 3 = 1073741823.
                                mPager.setCurrentItem(Integer.MAX_VALUE / 2 / count * count, false);
                            }
                            // A banner paused before the reply arrives stays paused; otherwise
                            // resume starts the timer now that the ad count is known.
                            if (!mPaused) {
                                resume();
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
    }

    public void pause() {
        mPaused = true;
        mHandler.removeCallbacks(mScroll);
    }

    public void resume() {
        mPaused = false;
        // Removing first keeps at most one pending turn, so repeated resume calls do not speed up
        // scrolling.
        mHandler.removeCallbacks(mScroll);
        if (mAdapter != null && mAdapter.getRealCount() > 1) {
            mHandler.postDelayed(mScroll, SCROLL_INTERVAL);
        }
    }

    @Override
    public void onMixAdClick(int position, String type, boolean isEmpty) {
        // The event name joins page type and ad position, e.g. type 2 and position 5 give
        // MixAd_2_5; the value is Empty or Click_ with the ad type and 1-based index.
        Analytics.onEvent("MixAd_" + mType + "_" + mAdPosition, isEmpty ? "Empty" : "Click_" + type + "_" + (position + 1));
    }
}

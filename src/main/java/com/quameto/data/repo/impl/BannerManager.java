/*
 * Holds an eagerly created singleton that decides whether the API banner is shown and, if so,
 * polls for it. Message 1 on mHandler is the refresh tick, and updateData issues a request only
 * when updating is allowed, no request is in flight and the type is 0. BannerDataCallback re-arms
 * the tick and passes results through mCallback to weakly held listeners.
 */
package com.quameto.data.repo.impl;

import android.content.Context;
import android.os.Handler;

import com.quameto.App;
import com.quameto.b.request.ResponseCallback;
import com.quameto.bean.banner.Html5BannerData;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.umeng.socialize.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BannerManager {
    /**
     * Although the field starts false, the constructor sets it to true. stopUpdate clears it,
     * startUpdate sets it, and updateData checks it.
     */
    private boolean mCanUpdate = false;
    /**
     * Only startUpdate reads this flag; updateData does not check it.
     */
    private boolean mAdClosed = false;
    private Context mContext;
    Handler mHandler = new BannerHandler(this);

    /**
     * False while a banner request is in flight; BannerDataCallback sets it back to true.
     */
    boolean mRequestFinish = true;

    /**
     * Holds weak references so the singleton does not keep listeners alive. removeListener only
     * matches live referents, so cleared entries are never removed.
     */
    ArrayList<WeakReference<ResponseCallback<Html5BannerData>>> mListeners =
            new ArrayList<WeakReference<ResponseCallback<Html5BannerData>>>();

    private static volatile BannerManager instance = new BannerManager(App.getInstance());

    private int mBannerType;

    ResponseCallback<Html5BannerData> mCallback;

    public BannerManager(Context context) {
        mContext = context;
        mCanUpdate = true;
        mBannerType = computeBannerType();
        mCallback = new BannerListener(this);
    }

    public static BannerManager getInstance() {
        return instance;
    }

    /**
     * Adding the same listener twice is ignored, with duplicates judged by equals among live
     * referents.
     */
    public void addListener(ResponseCallback<Html5BannerData> callback) {
        if (callback != null) {
            for (WeakReference<ResponseCallback<Html5BannerData>> w : mListeners) {
                ResponseCallback<Html5BannerData> c = w.get();
                if (c != null && c.equals(callback)) {
                    return;
                }
            }

            WeakReference<ResponseCallback<Html5BannerData>> wc =
                    new WeakReference<ResponseCallback<Html5BannerData>>(callback);
            mListeners.add(wc);
        }
    }

    public void removeListener(ResponseCallback<Html5BannerData> callback) {
        if (callback != null) {
            for (WeakReference<ResponseCallback<Html5BannerData>> w : mListeners) {
                ResponseCallback<Html5BannerData> c = w.get();
                if (c != null && c.equals(callback)) {
                    // Returning right after the removal leaves the for-each loop before it can
                    // throw ConcurrentModificationException.
                    mListeners.remove(w);
                    return;
                }
            }
        }
    }

    public void setAdClosed(boolean adClosed) {
        mAdClosed = adClosed;
    }

    /**
     * Replaces any pending tick with one due in 10000 ms.
     */
    public void scheduleUpdate() {
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1000 * 10);
    }

    public void updateData() {

        if (!mCanUpdate) {
            Log.i("rowan", "updateData mCanUPdate false return");
            return;
        }

        if (!mRequestFinish) {
            Log.i("rowan", "updateData mRequestFinish false return");
            return;
        }

        if (mBannerType != 0) {
            Log.i("rowan", "updateData not api banner return");
            return;
        }

        mRequestFinish = false;
        Log.i("rowan", "api updateData");
        // Clears pending ticks so no second refresh fires while this request is in flight; the
        // reply schedules the next one.
        mHandler.removeMessages(1);
        ApiClientHolder.getInstance(mContext).fetchPracticeBanner(new BannerDataCallback(this));
    }

    public int getBannerType() {
        return mBannerType;
    }

    /**
     * 重新计算广告类型。
     */
    public void refreshBannerType() {
        // Does not start or stop polling by itself; a switch to type 0 still needs startUpdate.
        mBannerType = computeBannerType();
    }

    /**
     * @return 0 为 api 广告，1 为其他广告。
     */
    public int computeBannerType() {
        // A rate of 100 gives 1, and 0 gives 0. Otherwise a random 0..99 above the rate gives 0:
        // with rate 30, draws 31..99 give 0, about 69%. A rate above 100 always gives 1, and a
        // negative rate always gives 0.
        int type = 1;
        int rate = UserPrefs.getGoogleBannerDisplayRate(mContext);
        if (100 == rate) {
            type = 1;
        } else if (rate == 0) {
            type = 0;
        } else {
            if ((int) (Math.random() * 100) > rate) {
                type = 0;
            }
        }

        return type;
    }

    /**
     * Ticks already scheduled by an in-flight reply still fire, but updateData then returns early.
     */
    public void stopUpdate() {
        mCanUpdate = false;
        mHandler.removeMessages(1);
    }

    public void startUpdate() {
        if (mAdClosed) {
            Log.i("rowan", "startUpdateData ad closed return");
            return;
        }

        if (mBannerType != 0) {
            Log.i("rowan", "startUpdateData not api banner");
            return;
        }

        mCanUpdate = true;
        // Posts the tick immediately, so updateData runs on the handler's next loop.
        mHandler.sendEmptyMessage(1);
    }
}

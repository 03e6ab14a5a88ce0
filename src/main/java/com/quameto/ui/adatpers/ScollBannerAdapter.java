/*
 * Pager adapter for a looping banner of BannerData. Each item gets one inflated view showing its
 * image and carrying the item in its tag. With two or three items the views are built twice so
 * that neighbouring pages use different View objects. getCount reports Integer.MAX_VALUE when
 * there is more than one view, and every page position maps to a view by modulo. Every page shares
 * one BannerClickListener; outside listeners register by weak reference and notifyClickListeners
 * forwards a click to each one that is still reachable.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.banner.BannerData;
import com.quameto.business.StatisticsHelper;
import com.quameto.kmer.R;
import com.quameto.ui.views.galleryEffectsViewPager.adapter.RecyclingPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ScollBannerAdapter extends RecyclingPagerAdapter {
    /**
     * Page views in data order, repeated once when there are two or three items; positions map
     * into it modulo its size.
     */
    private List<View> mViewList = new ArrayList<>();
    private List<BannerData> mDataList;
    /**
     * Weak references, so a registered listener must be kept alive by its owner or it stops
     * receiving clicks.
     */
    private List<WeakReference<OnClickListener>> mClickListeners = new ArrayList<>();
    Context mContext;
    /**
     * One shared click listener for all page views.
     */
    private OnClickListener mListener = new BannerClickListener(this);

    public ScollBannerAdapter(Context context, List<BannerData> dataList) {
        this.mDataList = dataList;
        this.mContext = context;
        initView(context);
    }

    /**
     * Compares with equals against each live reference; cleared references never match.
     */
    private boolean contains(OnClickListener listener) {
        for (WeakReference<OnClickListener> item : mClickListeners) {
            if (listener.equals(item.get())) {
                return true;
            }
        }
        return false;
    }

    private void initView(Context context) {
        // With no data or no context no views are built, so getCount reports 0.
        if (mDataList == null || mDataList.isEmpty() || context == null) return;
        loadView(context);
        // With two items loadView runs twice, giving four views, so pages 9, 10 and 11 map to
        // views 1, 2 and 3, each a separate View; three items likewise give six views.
        if (mDataList.size() == 2) {
            loadView(context);
        }
        if (mDataList.size() == 3) {
            loadView(context);
        }
    }

    /**
     * Appends one view per data item; each view keeps its BannerData in its tag and uses the
     * shared listener.
     */
    private void loadView(Context context) {
        for (BannerData item : mDataList) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_item, null);
            SimpleDraweeView ivBackground = (SimpleDraweeView) view.findViewById(R.id.img_banner_background);
            ivBackground.setImageURI(Uri.parse(item.imageurl));
            view.setTag(item);
            view.setOnClickListener(mListener);
            mViewList.add(view);
        }
    }

    /**
     * Cleared references are skipped, not removed from the list.
     */
    final void notifyClickListeners(View view) {
        for (WeakReference<OnClickListener> weakRefence : mClickListeners) {
            OnClickListener listener = weakRefence.get();
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }

    /**
     * Listeners already registered are not added again.
     */
    public void addBannerClickListener(OnClickListener listener) {
        if (!contains(listener)) {
            mClickListeners.add(new WeakReference<>(listener));
        }
    }

    @Override
    public int getCount() {
        if (mViewList == null || mViewList.isEmpty()) {
            return 0;
        }
        // A single view gives one page, so that banner does not scroll; more views allow
        // practically endless swiping, with positions wrapped by modulo.
        return mViewList.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Counts data items, not views: two items give 2 here although four views exist.
     */
    public int getRealCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * The page view for a position; instantiateItem below attaches the same view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // Same position-to-view mapping as instantiateItem, for example position 7 with four views
        // gives view 3.
        return mViewList.get(position % mViewList.size());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mViewList == null || mViewList.isEmpty()) {
            return null;
        }
        View view = mViewList.get(position % mViewList.size());
        // A view that already has a parent cannot be added again, so a view already in this
        // container is left where it is.
        if (container != null && view.getParent() != container) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mViewList == null || mViewList.isEmpty()) {
            return;
        }
        // Removes the view that the position maps to by modulo.
        container.removeView(mViewList.get(position % mViewList.size()));
    }


    /**
     * Drops every old view and builds new ones from the new list; a null or empty list leaves no
     * views.
     */
    public void setDataList(List<BannerData> dataList) {
        this.mDataList = dataList;
        mViewList.clear();
        initView(mContext);
    }

    /**
     * Hands this adapter, the event and the category flag to StatisticsHelper.
     */
    public void writeToStatistical(String event, boolean supportCategory) {
       StatisticsHelper.logEventFor(this, event, supportCategory);
    }
}

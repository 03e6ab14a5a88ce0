/*
 * Pages mixed ads through a RecyclingPagerAdapter, reusing the MixAdItemView instances passed back
 * as convertView. With two or more ads, getCount reports Integer.MAX_VALUE and each position maps
 * to an ad by position modulo the real count, giving a seemingly endless carousel; with fewer ads
 * it reports a single page. Clicks go to the MixAdClickListener set through
 * setOnMixAdClickListener.
 */
package com.quameto.mvp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.bean.banner.MixedAdBean;
import com.quameto.mvp.listener.MixAdClickListener;
import com.quameto.ui.views.MixAdItemView;
import com.quameto.ui.views.galleryEffectsViewPager.adapter.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ComMixAdAdapter extends RecyclingPagerAdapter {

    private Context mContext;
    private List<MixedAdBean.ResultEntity.DataEntity> mMixAdList;
    private MixAdClickListener mListener;


    public ComMixAdAdapter(Context mContext) {
        this.mContext = mContext;
        mMixAdList = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen here; a null argument leaves the list empty.
     */
    public void setData(List<MixedAdBean.ResultEntity.DataEntity> data) {
        mMixAdList.clear();
        if (data != null) {
            mMixAdList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnMixAdClickListener(MixAdClickListener listener) {
        mListener = listener;
    }


    @Override
    public int getRealCount() {
        return mMixAdList.size();
    }

    @Override
    public int getCount() {
        // Gives one page for zero or one ad. An empty list still yields one page, which getView
        // fills with the empty state.
        return getRealCount()<2?1:Integer.MAX_VALUE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        MixAdItemView view;
        if (convertView == null) {
            view = new MixAdItemView(mContext);
        } else {
            view = (MixAdItemView) convertView;
        }

        MixedAdBean.ResultEntity.DataEntity tempBean = null;

        if (getRealCount() > 0) {
            // Maps the virtual position to a real ad; with 3 ads, position 7 shows index 1.
            tempBean = mMixAdList.get(position%getRealCount());
        }
        final MixedAdBean.ResultEntity.DataEntity clickedAd = tempBean;
        view.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRealCount() > 0) {

                    // Reports the real index and the ad type. With no ads, the listener gets index
                    // 0, no type and the empty flag set.
                    mListener.onMixAdClick(position % getRealCount(), clickedAd.getType(), false);
                } else {
                    mListener.onMixAdClick(0, null, true);
                }

            }
        });

        if (getRealCount() == 0) {
            view.showEmpty();
        } else {
            view.bindData(tempBean);
        }

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be rebuilt after setData calls notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }


}

/*
 * Feeds phase pages to a recycling pager; each page is an ExpertPhaseView bound to one phase lock
 * info. addAll replaces the whole list and refreshes. getItemPosition marks every page as changed,
 * so the pager rebuilds its pages after each refresh.
 */
package com.quameto.ui.adatpers.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.bean.vip.VIPPhaseLockInfoBean;
import com.quameto.ui.views.ExpertPhaseView;
import com.quameto.ui.views.galleryEffectsViewPager.adapter.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VIPExpertStageAdapter extends RecyclingPagerAdapter {
    private final Context mContext;
    private List<VIPPhaseLockInfoBean> mData;

    public VIPExpertStageAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the argument do not
     * show; ArrayList.addAll rejects a null list.
     */
    public void addAll(List<VIPPhaseLockInfoBean> list) {
        this.mData.clear();
        this.mData.addAll(list);
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.mData.size();
    }

    // POSITION_NONE: pages are rebuilt on every data change
    public int getItemPosition(Object object) {
        return -2;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ExpertPhaseView phaseView;
        if (convertView == null) {
            phaseView = new ExpertPhaseView(this.mContext);
        } else {
            phaseView = (ExpertPhaseView) convertView;
        }
        // The tag is rewritten on each bind because a recycled page still holds the position of
        // the page it last showed.
        phaseView.setTag(Integer.valueOf(position));
        // For any position below getCount the modulo changes nothing; for example, 2 % 3 = 2.
        phaseView.bindPhaseInfo(this.mData.get(position % this.mData.size()));
        return phaseView;
    }
}

/*
 * Records a "Community_banner" statistics event each time a banner item is clicked, reaching the
 * fragment's context through the BannerLayoutListener that created this listener.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.View;

import com.quameto.business.StatisticsHelper;

class BannerClickListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(View v) {
        StatisticsHelper.logEventFor(listener.fragment.mContext, "Community_banner", false);
    }
    
    BannerClickListener(BannerLayoutListener bannerlayoutlistener)
    {
        super();
        listener = bannerlayoutlistener;
    }
    
    final BannerLayoutListener listener;
}

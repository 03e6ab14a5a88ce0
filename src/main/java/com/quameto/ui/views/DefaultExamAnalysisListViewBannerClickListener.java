/*
 * Logs two statistics events for each banner click: a general click event and one keyed by the
 * clicked banner's imageid.
 */
package com.quameto.ui.views;

import android.view.View;

import com.quameto.bean.banner.BannerData;
import com.quameto.business.StatisticsHelper;

class DefaultExamAnalysisListViewBannerClickListener implements View.OnClickListener {


    final DefaultExamAnalysisListView listView;

    DefaultExamAnalysisListViewBannerClickListener(DefaultExamAnalysisListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.logEventFor(listView.getContext(), "DefaultExamAnalysisListView_banner_click", true);
        // The clicked view's tag must be a BannerData; any other tag throws ClassCastException and
        // a null tag throws NullPointerException.
        StatisticsHelper.logEventFor(listView.getContext(), "DefaultExamAnalysisListView_banner_click_" + ((BannerData) v.getTag()).imageid, false);
    }
}

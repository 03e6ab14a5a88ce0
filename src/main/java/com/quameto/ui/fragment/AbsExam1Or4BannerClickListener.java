/*
 * Logs statistics for a tapped home banner and does nothing more; no screen is opened here.
 */
package com.quameto.ui.fragment;

import android.view.View;

import com.quameto.bean.banner.BannerData;

class AbsExam1Or4BannerClickListener implements View.OnClickListener {

    final AbsExam1Or4Fragment fragment;

    AbsExam1Or4BannerClickListener(AbsExam1Or4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.writeToStatistical("HomeActivity_banner_click", true);
        // The view's tag must hold a BannerData; a null tag fails on tag.imageid, and a tag of
        // another type fails on the cast.
        BannerData tag = (BannerData) v.getTag();
        fragment.writeToStatistical("HomeActivity_banner_" + tag.imageid, false);
    }
}

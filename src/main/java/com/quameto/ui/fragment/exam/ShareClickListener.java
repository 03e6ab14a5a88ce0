/*
 * Builds a share link from the fragment's exam results and opens the share menu with it, using the
 * first configured server host as the base.
 */
package com.quameto.ui.fragment.exam;

import android.view.View;

import com.quameto.R;
import com.quameto.bean.ExamResoult;
import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;
import com.dortefen.android.lib.commons.DateUtil;

/**
 * Shares the latest results (at most 10) as date_score_time_level entries.
 */
class ShareClickListener implements View.OnClickListener {

    final ExamOfStatisticsFragment fragment;

    ShareClickListener(ExamOfStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StringBuilder url = new StringBuilder("?sourcelist=");
        // Only the first ten entries are used; with fewer results the list is simply shorter, and
        // with none the link ends at "sourcelist=".
        int len = Math.min(fragment.examResoults.size(), 10);
        for (int i = 0; i < len; i++) {
            ExamResoult element = fragment.examResoults.get(i);
            url.append(DateUtil.format(element.add_time, "MM.dd") + "_" + element.score + "_" + element.use_time + "_"
                    + AppUtils.getScoreLevelTag(element.score));
            // A comma goes between entries but not after the last; two results give "a,b".
            if (i != len - 1) {
                url.append(",");
            }
        }
        // Any kemuType other than 1 is labelled as subject four in the share text.
        String content = fragment.getString(R.string.share_score_desc, fragment.kemuType == 1 ? "科目一" : "科目四");
        String realURL = AppUtils.getServerHosts(fragment.mContext)[0] + url.toString();
        ShareUtils.showShareMenu(fragment.getActivity(), fragment.getString(R.string.share_score_title),
                R.drawable.baoguo_share, content, realURL);
    }
}

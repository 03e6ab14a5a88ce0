/*
 * Builds a share link from the activity's exam results and opens the share menu. Each result
 * becomes "MM.dd_score_useTime_levelTag", and the entries are joined by commas after
 * "?sourcelist=". The query goes after the first server host. The description text names the
 * subject.
 */
package com.quameto.ui.activitys.exam;

import android.view.View;

import com.quameto.bean.ExamResoult;
import com.quameto.kmer.R;
import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;
import com.dortefen.android.lib.commons.DateUtil;

class ExamShareClickListener implements View.OnClickListener {

    final ExamOfStatisticsActivity activity;

    ExamShareClickListener(final ExamOfStatisticsActivity examOfStatisticsActivity) {
        this.activity = examOfStatisticsActivity;
    }

    @Override
    public void onClick(View v) {
        StringBuilder url = new StringBuilder("?sourcelist=");
        int len = activity.examResoults.size();
        // Only the first ten results in the list are shared. Shorter lists are used whole, and an
        // empty list gives a bare "?sourcelist=".
        if (len > 10) {
            len = 10;
        }
        for (int i = 0; i < len; i++) {
            ExamResoult element = activity.examResoults.get(i);
            String buckle = AppUtils.getScoreLevelTag(element.score);
            url.append(DateUtil.format(element.add_time, "MM.dd") + "_" + element.score + "_" + element.use_time + "_" + buckle);
            // The separator is skipped after the last entry, so two results give
            // "a_95_600_x,b_88_720_y" with no trailing comma.
            if (i != len - 1) {
                url.append(",");
            }
        }
        // A kemuType of 1 picks the first subject label, and any other value picks the second.
        String content = activity.getString(R.string.share_score_desc, activity.kemuType == 1 ? "科目一" : "科目四");
        String realURL = AppUtils.getServerHosts(activity.mContext)[0]+url.toString();
        String title = activity.getString(R.string.share_score_title);
        ShareUtils.showShareMenu(activity, title, R.drawable.baoguo_share, content, realURL);

    }
}

/*
 * Handles pull-to-refresh on the analysis list. Once the owner has flagged the last page, it just
 * stops the spinner and tells the user. Otherwise it stamps the refresh header with the current
 * date and time and asks the owner for the next page.
 */
package com.quameto.ui.activitys.exercise;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.quameto.ui.views.pullrefesh.OnPullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullRefreshView;
import com.dortefen.android.lib.commons.ToastUtil;

class AnalysisRefreshListener implements OnPullRefreshListener<ListView> {
    final AnalysisList owner;

    AnalysisRefreshListener(AnalysisList owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(PullRefreshView<ListView> refreshView) {
        if (owner.isLastPage) {
            // The spinner must be stopped here because no request is made that would end it later.
            owner.analysis_list.onRefreshComplete();
            ToastUtil.show(owner, "已经是最后一页了");
        } else {
            // Abbreviated date plus time, formatted for the device locale.
            String label = DateUtils.formatDateTime(owner.getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

            owner.getMoreData();// 开始获取下一页数据
        }
    }
}

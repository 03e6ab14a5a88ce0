/*
 * Maps the coach list's pull-to-refresh gestures onto CoachListActivity.loadData.
 */
package com.quameto.ui.activitys.supercoach;

import android.widget.ListView;

import com.quameto.ui.views.pullrefesh.PullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullRefreshView;

class CoachListPullListener implements PullRefreshListener<ListView> {
    final CoachListActivity activity;

    CoachListPullListener(CoachListActivity coachlistactivity) {
        activity = coachlistactivity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> pullrefreshview) {
        // Pulling down resets to page 0 and reloads with true, while pulling up keeps the index
        // and passes false. Both directions set mLoadListData to true first, so the activity sees
        // the load as a list load.
        activity.mPageIndex = 0;
        activity.mLoadListData = true;
        activity.loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> pullrefreshview) {
        activity.mLoadListData = true;
        activity.loadData(false);
    }
}

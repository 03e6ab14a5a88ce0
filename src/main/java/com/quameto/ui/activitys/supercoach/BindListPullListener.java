/*
 * Connects the bind list's pull-to-refresh gestures to BindListActivity.loadData.
 */
package com.quameto.ui.activitys.supercoach;

import android.widget.ListView;

import com.quameto.ui.views.pullrefesh.PullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullRefreshView;

class BindListPullListener implements PullRefreshListener<ListView> {
    final BindListActivity activity;

    BindListPullListener(BindListActivity bindlistactivity) {
        activity = bindlistactivity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> pullrefreshview) {
        // Pulling down resets to page 0 before reloading with true. Pulling up keeps the current
        // index and passes false, leaving paging to the activity.
        activity.mPageIndex = 0;
        activity.loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> pullrefreshview) {
        activity.loadData(false);
    }
}

/*
 * Connects the record list's pull gestures to loading. Pulling down resets the page index to 0 and
 * passes true; pulling up keeps the current index and passes false.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.widget.ListView;

import com.quameto.ui.views.pullrefesh.PullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullRefreshView;

class RecordRefreshListener implements PullRefreshListener<ListView> {
    final PKRecordActivity activity;

    RecordRefreshListener(PKRecordActivity activity) {
        this.activity = activity;
    }
    public void onPullDownToRefresh ( PullRefreshView<ListView> refreshView )
    {
        this.activity.mPageIndex = 0;
        this.activity.loadData(true);
    }
    public void onPullUpToRefresh ( PullRefreshView<ListView> refreshView )
    {
        this.activity.loadData(false);
    }
}

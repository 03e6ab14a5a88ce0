/*
 * Pull-to-refresh handler for the car model list: pulling down calls loadData(true) and pulling up
 * calls loadData(false), so the flag tells the activity which gesture started the load.
 */
package com.quameto.ui.activitys;

import android.widget.ListView;

import com.quameto.ui.views.pullrefesh.PullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullRefreshView;

class CarModelRefreshListener implements PullRefreshListener<ListView> {
    final CarModelActivity activity;

    CarModelRefreshListener(CarModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
        this.activity.loadData(true);
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
        this.activity.loadData(false);
    }
}

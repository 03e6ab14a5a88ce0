/*
 * Connects pull gestures on the news list to DriverExamNewsActivity. Pulling down resets the
 * activity's state and loads with true; pulling up loads with false.
 */
package com.quameto.ui.activitys;

import android.widget.ListView;

import com.quameto.ui.views.pullrefesh.PullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullRefreshView;

class DriverExamNewsPullListener implements PullRefreshListener<ListView> {

	final DriverExamNewsActivity activity;

	DriverExamNewsPullListener(DriverExamNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullRefreshView<ListView> refreshView) {
		// resetState runs before loadData(true), so the reload starts from the cleared state.
		this.activity.resetState();
		this.activity.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(
			PullRefreshView<ListView> refreshView) {
		this.activity.loadData(false);
	}
}

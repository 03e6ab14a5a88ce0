/*
 * Handles pulls on the news list. A pull-down sets mIsPullDown, calls resetState and then
 * loadData(true). A pull-up clears the flag and calls loadData(false) without resetting.
 */
package com.quameto.ui.fragment;

import android.widget.ListView;

import com.quameto.ui.views.pullrefesh.PullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullRefreshView;

// 新闻页面下拉刷新监听器
class NewsFragmentRefreshListener implements PullRefreshListener<ListView> {

    final NewsFragment fragment;

    NewsFragmentRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
        // The flag is set before loadData runs, so it already shows the pull direction when
        // loading starts.
        fragment.mIsPullDown = true;
        fragment.resetState();
        fragment.loadData(true);

    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
        fragment.mIsPullDown = false;
        fragment.loadData(false);
    }
}

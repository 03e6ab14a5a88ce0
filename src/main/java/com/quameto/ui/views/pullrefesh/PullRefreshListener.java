/*
 * PullRefreshView calls it only when no OnPullRefreshListener is set, choosing the method by pull
 * direction.
 */
package com.quameto.ui.views.pullrefesh;

import android.widget.AbsListView;

/**
 * 下拉刷新和上拉加载分开回调
 */
public interface PullRefreshListener<V extends AbsListView> {

    void onPullDownToRefresh(PullRefreshView<V> refreshView);

    void onPullUpToRefresh(PullRefreshView<V> refreshView);
}

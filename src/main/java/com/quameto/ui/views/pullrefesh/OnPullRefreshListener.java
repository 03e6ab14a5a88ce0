/*
 * When set, PullRefreshView calls it instead of PullRefreshListener.
 */
package com.quameto.ui.views.pullrefesh;

import android.widget.AbsListView;

/**
 * 拉动松开后回调, 头部和底部都走这里
 */
public interface OnPullRefreshListener<V extends AbsListView> {

    void onRefresh(PullRefreshView<V> refreshView);
}

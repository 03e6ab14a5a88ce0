/*
 * ListView with a fixed, non-selectable footer text. Its own scroll listener wraps the one set
 * from outside and, when the end is reached while more data exists, marks loading and runs
 * mLoadMore. loadFinish, setHasMore and setEmptyState each refresh the footer text.
 */
package com.quameto.ui.views.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 放在 PullToRefreshLayout 里的列表: 滚到底部且还有更多数据时自动加载下一页, 底部一行显示加载状态.
 */
public class PullableListView extends ListView {

    private final TextView mFooter;
    private OnScrollListener mScrollListener;
    private boolean mHasMore;
    private boolean mLoading;
    private boolean mEmpty;
    /**
     * Set by PullToRefreshLayout; while it is null, no load starts.
     */
    Runnable mLoadMore;

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
        addFooterView(mFooter, null, false);
        updateFooter();
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mScrollListener != null) {
                    mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // totalItemCount includes headers and the footer, so at least one real item is
                // needed: with no headers and ten items it is 11, and the load starts once the
                // footer row comes into view.
                if (mHasMore && !mLoading && mLoadMore != null && totalItemCount > getHeaderViewsCount() + 1
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Loading is set before the call, so later scroll events cannot start a second
                    // load before loadFinish.
                    mLoading = true;
                    updateFooter();
                    mLoadMore.run();
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stored instead of replacing the internal listener, which forwards events to it.
        mScrollListener = l;
    }

    /**
     * 是否还有下一页, 有则滚到底时加载
     */
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
        updateFooter();
    }

    public void setFooterVisible(boolean visible) {
        mFooter.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 列表没有内容时底部显示暂无内容
     */
    public void setEmptyState(boolean empty) {
        mEmpty = empty;
        updateFooter();
    }

    /**
     * 列表底部留出的距离(dp), 给页面底部的输入栏等让位
     */
    public void setDefaultBottomMargin(int dp) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // The layout params must already be margin params, so call this after the list is in its
        // parent layout.
        lp.bottomMargin = (int) (dp * getResources().getDisplayMetrics().density);
        setLayoutParams(lp);
    }

    void loadFinish() {
        mLoading = false;
        updateFooter();
    }

    private void updateFooter() {
        // Priority: loading, then empty, then more to load, then the end text.
        mFooter.setText(mLoading ? "正在加载..." : mEmpty ? "暂无内容" : mHasMore ? "上拉加载更多" : "没有更多了");
    }
}

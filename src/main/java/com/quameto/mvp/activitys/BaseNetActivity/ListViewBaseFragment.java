/*
 * Shows data in a pull-to-refresh list view inflated from circle_list_fragment. initViews looks up
 * the refresh layout in mRootView, which only getChildRoot assigns, so getChildRoot must have run
 * first. Subclasses can hook in through getEmptyView, initArguments and getHeader. setData pushes
 * items into the adapter and ends the refresh. showLoadState treats states 3 and 4 as a failed
 * request.
 */
package com.quameto.mvp.activitys.BaseNetActivity;

import android.content.Context;
import android.view.View;

import com.quameto.kmer.R;
import com.quameto.ui.adatpers.ListItemAdapter;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.List;

/**
 * 默认展示ListView View 。自定义的Fragment.
 */
public abstract class ListViewBaseFragment extends BaseNetFragment {
    private ListItemAdapter mAdapter;
    protected PullToRefreshLayout<PullableListView> lvCircleContainer;
    /**
     * Hides BaseNetFragment.mContext: initViews sets this field to the activity, while the
     * parent's field holds the container's context.
     */
    protected Context mContext;
    private View mRootView;

    protected String getEmptyString() {
        return "相关帖子为空";
    }

    @Override
    public void initViews() {
        mContext = getActivity();
        // Unchecked cast: the layout must contain refresh_layout holding a PullableListView.
        lvCircleContainer = (PullToRefreshLayout<PullableListView>) mRootView.findViewById(R.id.refresh_layout);
        View emptyView = getEmptyView();
        if (emptyView != null) {
            lvCircleContainer.getPullableView().setEmptyView(emptyView);
        }
        initArguments();
        View header = getHeader();
        if (header != null) {
            lvCircleContainer.getPullableView().addHeaderView(header);
        }
    }

    protected View getEmptyView() {
        return null;
    }

    @Override
    public View getChildRoot() {
        mRootView = View.inflate(getActivity(), R.layout.circle_list_fragment, null);
        return mRootView;
    }

    /**
     * 添加额外约束性参数
     */
    protected void initArguments() {

    }

    /**
     * 添加头view
     */
    protected View getHeader() {
        return null;
    }

    public ListItemAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Only stores the adapter and does not attach it to the list view, unlike setAdapter.
     */
    public void setmAdapter(ListItemAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public void showLoadState(int loadState) {
        // For state 3 or 4, refreshFinish(1) is paired with a failure toast, and loading more is
        // turned off.
        if (loadState == 3 || loadState == 4) {
            lvCircleContainer.refreshFinish(1);
            lvCircleContainer.getPullableView().setHasMore(false);
            ToastUtil.show(getActivity(),"请求数据失败！");
        }
    }

    /**
     * A null adapter is ignored and the previous one is kept.
     */
    public void setAdapter(ListItemAdapter adapter) {
        if (adapter != null) {
            this.mAdapter = adapter;
            lvCircleContainer.getPullableView().setAdapter(mAdapter);
        }
    }

    @SuppressWarnings("unchecked")
    public void setData(List list, boolean no_more) {
        // Example: with an adapter set, setData(list, true) updates the adapter, passes true to
        // setOnInterceptDisplay, calls refreshFinish(0) and sets hasMore to false. A null list
        // passes false instead and leaves the adapter's contents unchanged.
        if (list == null || mAdapter == null) {
            setOnInterceptDisplay(false);
        } else {
            setOnInterceptDisplay(true);
            mAdapter.updateData(list);
        }
        lvCircleContainer.refreshFinish(0);
        lvCircleContainer.getPullableView().setHasMore(!no_more);
    }

}

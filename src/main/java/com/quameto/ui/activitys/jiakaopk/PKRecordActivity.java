/*
 * Shows the user's challenge history in a pull-to-refresh list that can load from both ends.
 * initViews sets the pull labels and listeners and asks for the first page. Later pulls come in
 * through loadData, which RecordRefreshListener calls. Results arrive at finishUpdate or
 * onReceiveData, and failures at the two onError methods. mPageIndex is shared by every step: it
 * is raised before each request and lowered on failure, and onReceiveData reads it to decide
 * whether to replace the list or append to it.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.quameto.bean.jiakaopk.PKRecord;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.pk.PkRecordAdapter;
import com.quameto.ui.views.pullrefesh.LoadingLayout;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.Request;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

public class PKRecordActivity extends BaseNetWorkActivity<PKRecord, PKRecordRequest> implements ResponseCallback<PKRecord> {

    private ImageView mChangeView;
    private LinearLayout data_container;
    private PullToRefreshListView mListView;
    private LinearLayout mEmptyView;

    /**
     * Last non-empty page received; its lastpage flag stops further bottom pulls.
     */
    PKRecord mData;
    private BaseNetworkModel<PKRecord, PKRecordRequest> mNetWorkModel;
    private PkRecordAdapter mAdapter;
    /**
     * Page number of the newest request. It starts at 0 and is incremented by nextPageRequest
     * before each request, so the first page is 1.
     */
    int mPageIndex;

    @Override
    protected String getSubTitle() {
        return "我的挑战记录";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_pk_record;
    }

    @Override
    protected void initViews() {
        mListView = (PullToRefreshListView) findViewById(R.id.activity_pk_record_list);
        mEmptyView = (LinearLayout) findViewById(R.id.activity_pk_record_empty);
        data_container = (LinearLayout) findViewById(R.id.data_container);

        mChangeView = (ImageView) findViewById(R.id.activity_pk_record_change);
        mListView.setMode(PullMode.BOTH);

        LoadingLayout startLabels = mListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("放开刷新...");

        LoadingLayout endLabels = mListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开加载...");

        mListView.setOnRefreshListener(new RecordRefreshListener(this));

        mChangeView.setOnClickListener(new StartMatchClickListener(this));

        // The first load goes through the base class updateData rather than loadData, so no
        // last-page check applies and mPageIndex becomes 1.
        PKRecordRequest request = nextPageRequest();
        updateData(request);
    }

    /**
     * Increments mPageIndex before building the request, so the index already names the page being
     * fetched; the onError methods undo the increment if the fetch fails.
     */
    private PKRecordRequest nextPageRequest() {

        ++mPageIndex;
        return new PKRecordRequest(this);
    }

    final void loadData(boolean pullFromStart) {
        // mData is only set after a non-empty response and may still be null here; the last-page
        // check applies only to pulls from the bottom.
        if (null != mData && mData.lastpage && !pullFromStart) {
            mListView.onRefreshComplete();
            ToastUtil.show(this, "已经是最后一页了");
        } else {
            // For a pull from the top RecordRefreshListener has already reset mPageIndex, so
            // nextPageRequest asks for page 1 and that response replaces the items.
            getNetWorkModel().request(nextPageRequest(), this);
        }
    }

    /**
     * Builds the PKRecordLoader on first use and reuses the same instance for every later page.
     */
    @Override
    protected Request<PKRecord, PKRecordRequest> getNetWorkModel() {
        if (null == mNetWorkModel) {
            mNetWorkModel = new PKRecordLoader(this, this);
        }
        return mNetWorkModel;
    }

    /**
     * Routes this callback into onReceiveData so both delivery paths share one handler.
     */
    @Override
    public void finishUpdate(PKRecord data) {
        onReceiveData(data);
    }

    /**
     * Undoing the page increment means the next pull asks for the same page again instead of
     * skipping it. Stopping the refresh also clears the spinner.
     */
    @Override
    public void onError(VolleyError error) {
        mPageIndex--;
        mListView.onRefreshComplete();
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onError(String error) {
        mPageIndex--;
        mListView.onRefreshComplete();
        ToastUtil.show(this, error);
    }

    @Override
    public void onReceiveData(PKRecord feed) {
        // An empty or null response leaves mData and the adapter as they were; the list is hidden
        // behind the empty view only for the first page.
        if (null == feed || null == feed.infolist || feed.infolist.size() <= 0) {
            mListView.onRefreshComplete();
            if (mPageIndex <= 1) {
                data_container.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            mData = feed;
            data_container.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mListView.onRefreshComplete();
            // The first data creates the adapter. After that, page 1 (as after a top refresh)
            // replaces the items and any higher page appends them, so page 3 adds its rows below
            // those of pages 1 and 2.
            if (null == mAdapter) {
                mAdapter = new PkRecordAdapter(this);
                mAdapter.setItems(this.mData.infolist);
                mListView.setAdapter(mAdapter);
            } else {
                if (mPageIndex == 1) {
                    mAdapter.setItems(this.mData.infolist);
                } else {
                    mAdapter.appendItems(mData.infolist);
                }

            }
            // Pulls are enabled again at both ends after each successful load.
            mListView.setMode(PullMode.BOTH);
        }
    }

}

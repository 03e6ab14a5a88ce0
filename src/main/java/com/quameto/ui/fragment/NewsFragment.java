/*
 * Shows a paged news list: pulling down reloads page 1, and pulling up loads the next page.
 * Requests go to the AccountProvider model with NewsListParams. Responses come back through
 * finishUpdate into onReceiveData, which stores them and then replaces or appends the articles.
 * mPageIndex is state shared by several methods: getParams moves it, the error callbacks step it
 * back, and setDatas reads it to choose between replacing and appending. Subclasses can add a list
 * header and a view laid over the list through the protected hooks.
 */
package com.quameto.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.App;
import com.quameto.bean.DriverNewsContent;
import com.quameto.b.request.Request;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request2.NewsListParams;
import com.quameto.provider.AccountProvider;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.DriverNewsAdapter;
import com.quameto.ui.views.pullrefesh.LoadingLayout;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.dortefen.android.lib.commons.ToastUtil;

public class NewsFragment extends BaseNetWorkFragment<DriverNewsContent, NewsListParams> implements ResponseCallback<DriverNewsContent> {

    private PullToRefreshListView mListView;
    private DriverNewsAdapter mAdapter;
    /**
     * -1 only until the first getParams call, which always sets it to 1 while there is no data
     * yet.
     */
    private int mPageIndex = -1;
    /**
     * Replaced by the "url" argument on first inflate, even when that argument is missing and
     * getString gives null.
     */
    private String mUrl = "101";
    private ViewGroup mRootView;
    private DriverNewsContent mData;
    /**
     * Starts true, so a first request asks for page 1.
     */
    boolean mIsPullDown = true;

    @Override
    public void finishUpdate(DriverNewsContent result) {
        onReceiveData(result);
    }

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        if (null == mRootView) {
            mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_news, null);
            mUrl = getArguments().getString("url");
            mListView = (PullToRefreshListView) mRootView.findViewById(R.id.lv_news_display_list);
            mListView.setMode(PullMode.BOTH);

            LoadingLayout loading = mListView.getLoadingLayout(true, false);
            loading.setPullLabel("下拉刷新...");
            loading.setRefreshingLabel("正在载入...");
            loading.setReleaseLabel("放开刷新...");

            loading = mListView.getLoadingLayout(false, true);
            loading.setPullLabel("上拉刷新...");
            loading.setRefreshingLabel("正在载入...");
            loading.setReleaseLabel("放开刷新...");
            mListView.setOnRefreshListener(new NewsFragmentRefreshListener(this));
            if (hasListHeader()) {
                View header = inflater.inflate(getHeadLayoutResId(), null);
                mListView.getRefreshableView().addHeaderView(header);
                onHeaderLayoutInflateFinish(header);
            }
            // Added to the root after the list, so it draws above the list.
            View topLayer = topLayerView();
            if (topLayer != null) {
                mRootView.addView(topLayer);
            }
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * When true, the layout from getHeadLayoutResId is added as the list header.
     */
    protected boolean hasListHeader() {
        return false;
    }

    protected int getHeadLayoutResId() {
        return 0;
    }

    protected void onHeaderLayoutInflateFinish(View view) {
    }

    /**
     * A view laid over the list, or null for none.
     */
    protected View topLayerView() {
        return null;
    }

    @Override
    protected Request<DriverNewsContent, NewsListParams> getNetWorkModel(Context mContext) {
        return AccountProvider.getInstance(App.getInstance());
    }

    @Override
    protected NewsListParams getParams() {
        // getParams changes the page index each time it is called. With page 2 loaded and
        // isLastPage not 1, a pull-up asks for page 3. On the last page the index stays where it
        // is. A pull-down, or having no data yet, always asks for page 1.
        if (mIsPullDown) {
            mPageIndex = 1;
        } else if (mData == null || mData.getList() == null) {
            mPageIndex = 1;
        } else if (1 != mData.getList().getIsLastPage()) {
            mPageIndex++;
        }
        return new NewsListParams(mUrl, 20, mPageIndex, 1);
    }

    public void loadData(boolean isPullDown) {
        // A pull-up past the last page only ends the refresh animation and shows a toast; no
        // request is sent.
        if (null != mData && null != mData.getList()
                && 1 == mData.getList().getIsLastPage() && !isPullDown) {
            mListView.onRefreshComplete();
            ToastUtil.show(getActivity(), "已经是最后一页了");
        } else {
            getNetWorkModel(getActivity()).request(getParams(), this);
        }
    }

    /**
     * After this, a pull-up on a list that is not on its last page asks for page 1, since
     * getParams raises 0 to 1.
     */
    final void resetState() {
        mPageIndex = 0;
    }

    @Override
    public void onError(com.android.volley.VolleyError volleyError) {
        undoPageAdvance();
        mListView.onRefreshComplete();
        ToastUtil.show(getActivity(), "网络异常，请稍后重试");
    }

    @Override
    public void onError(String msg) {
        undoPageAdvance();
        mListView.onRefreshComplete();
        ToastUtil.show(getActivity(), msg);
    }

    private void undoPageAdvance() {
        // Steps back the index advanced by getParams for a pull-up request that failed.
        if (!mIsPullDown && mData != null && mData.getList() != null
                && 1 != mData.getList().getIsLastPage()) {
            mPageIndex--;
        }
    }

    @Override
    public void onReceiveData(DriverNewsContent data) {
        // Returns before touching the list when the fragment is detached or its activity is
        // finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mListView.onRefreshComplete();
        // A null response or list leaves the previous mData and its rows as they were.
        if (data == null || data.getList() == null) {
            return;
        }
        mData = data;
        setOnInterceptDisplay(true);
        setDatas();
    }

    private void setDatas() {
        // The first response builds the adapter from the whole response. Later responses replace
        // the rows when they are for page 1 and append them otherwise.
        if (mAdapter == null) {
            mAdapter = new DriverNewsAdapter(getActivity(), mData);
            mListView.setAdapter(mAdapter);
        } else {
            if (mData.getList() != null) {
                if (mPageIndex == 1) {
                    mAdapter.setArticles(mData.getList().getArticles());
                } else {
                    mAdapter.addArticles(mData.getList().getArticles());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a request only when nothing has loaded yet, so coming back to the screen does not
        // reload a list that is already shown.
        if (mData == null || mData.getList() == null) {
            updateData(getParams());
        }
    }

    private int mLastNetWorkState = 0;

}

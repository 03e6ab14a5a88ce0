/*
 * Shows a paged, pull-to-refresh list of news articles for one category code. Pulling down resets
 * the page counter and reloads, and pulling up loads the next page. Every request takes its params
 * from getParams, which advances the page number first. Results reach onReceiveData directly or
 * through finishUpdate; page 1 replaces the adapter's articles and later pages are appended. More
 * loading stays enabled unless the server flags the last page. The response and error handlers
 * both read mPageIndex to tell a first load from a later one.
 */
package com.quameto.ui.fragment;

import com.quameto.b.request.ResponseCallback;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dortefen.android.lib.commons.ToastUtil;
import com.quameto.App;
import com.quameto.bean.DriverNewsContent;
import com.quameto.bean.ApiBase;
import com.quameto.data.repo.impl.DriverNewsLoader;
import com.quameto.b.request2.NewsListParams;
import com.quameto.b.request.Request;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.DriverNewsAdapter;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;

public class DriverExamNewsFragment extends BaseNetWorkFragment<DriverNewsContent, NewsListParams> implements ResponseCallback<DriverNewsContent>, PullToRefreshLayout.OnRefreshListener {

    private Context mContext;
    private PullToRefreshLayout<PullableListView> mListView;
    private DriverNewsAdapter mAdapter;
    private DriverNewsContent mData;
    /**
     * Default category code sent with each request; the "url" argument replaces it when present.
     */
    private String mUrl = "101";
    private int mPageIndex;
    /**
     * Page size sent with each request; the "pagecount" argument overrides it, falling back to 20.
     */
    private int mPageCount = 20;

    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        resetState();
        loadData();

    }


    /**
     * Loads without a reset, so getParams asks for the page after the last one, e.g. page 2 after
     * page 1.
     */
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        loadData();
    }

    @Override
    protected Request<DriverNewsContent, NewsListParams> getNetWorkModel(Context context) {
        // A new loader is built on each call, using the application context.
        return new DriverNewsLoader(App.getInstance());
    }

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        if (getArguments() != null) {
            // Without a "url" argument the default is kept.
            mUrl = getArguments().getString("url", mUrl);
            mPageCount = getArguments().getInt("pagecount", 20);
        }
        mContext = getActivity();
        View rootView = inflater.inflate(R.layout.driver_exam_news_fragment, null);
        mListView = (PullToRefreshLayout<PullableListView>) rootView.findViewById(R.id.refresh_layout);
        View emptyView = View.inflate(mContext, R.layout.activity_group_emptyview, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.txvEmpty);
        textView.setText("还没有相关帖子呢！");
        mListView.getPullableView().setEmptyView(emptyView);
        mListView.setOnRefreshListener(this);
        // Asks the layout to begin a refresh as soon as the view is built, so no separate
        // first-load call is made here.
        mListView.autoRefresh();
        return rootView;
    }


    @Override
    public void onReceiveData(DriverNewsContent data) {
        // On the first page the list is made visible again, since a failed first load hides it.
        if (mPageIndex == 1) {
            mListView.getPullableView().setVisibility(View.VISIBLE);
            onStateChange(2);
        }
        // Stays false for a null or incomplete response, which stops further paging while the old
        // items stay in place.
        boolean loadMoreEnabled = false;
        if (null != data && data.getList() != null && data.getList().getArticles() != null) {
            mData = data;
            setDatas();
            // An isLastPage value of 1 ends paging; any other value allows another load.
            loadMoreEnabled = data.getList().getIsLastPage() != 1;
        }
        mListView.refreshFinish(0);
        mListView.getPullableView().setHasMore(loadMoreEnabled);
    }

    private void setDatas() {
        // The first good response creates the adapter with the whole content. Later responses
        // replace the articles on page 1 and append them on other pages.
        if (mAdapter == null) {
            mAdapter = new DriverNewsAdapter(mContext, mData);
            mListView.getPullableView().setAdapter(mAdapter);
        } else {
            if (mData != null && mData.getList() != null) {
                if (mPageIndex == 1) {
                    mAdapter.setArticles(mData.getList().getArticles());
                } else {
                    mAdapter.addArticles(mData.getList().getArticles());
                }
            }
        }

    }


    @Override
    public NewsListParams getParams() {
        // The counter is incremented before use: after a reset to 0 it sends page 1, then 2, 3 and
        // so on. Each call advances it, even if no request follows.
        mPageIndex += 1;
        return new NewsListParams(mUrl, mPageCount, mPageIndex);
    }

    public void loadData() {
        getNetWorkModel(mContext).request(getParams(), this);
    }

    private void resetState() {
        mPageIndex = 0;
    }

    @Override
    public void finishUpdate(DriverNewsContent dataSet) {
        onReceiveData(dataSet);
    }

    /**
     * Message errors always show a toast and leave the list visible, unlike network errors on the
     * first page.
     */
    @Override
    public void onError(String error) {
        mListView.refreshFinish(0);
        mListView.getPullableView().setHasMore(false);
        ToastUtil.show(mContext, error);
    }

    @Override
    public void onError(VolleyError error) {
        mListView.refreshFinish(0);
        mListView.getPullableView().setHasMore(false);
        // A network failure on the first page hides the list and changes the fragment state. On
        // later pages it only shows a toast, and items already loaded remain.
        if (mPageIndex == 1) {
            mListView.getPullableView().setVisibility(View.GONE);
            onStateChange(4);
        } else {
            ToastUtil.show(mContext, "网络异常，请稍后重试");
        }
    }

    @Override
    public void onNetworkChange() {

    }

    @Override
    protected void updateData(NewsListParams request) {
        // Restarts from page 1 the same way onRefresh does.
        resetState();
        getNetWorkModel(mContext).request(getParams(), this);
    }

    public static class DriverNewsApi extends ApiBase<DriverNewsContent> {

    }
}

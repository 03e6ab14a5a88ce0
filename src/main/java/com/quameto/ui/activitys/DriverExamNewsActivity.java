/*
 * Shows a paged, pull-to-refresh list of news articles fetched from the network. Each request gets
 * its params from getNextPageParams, which increments mPageIndex first; both onError methods
 * decrement it again, so a failed page number is requested again next time. Results reach
 * onReceiveData, either directly or through finishUpdate. That method shows an empty view for a
 * missing or empty article list and otherwise hands the data to setDatas. When the screen is
 * opened from a push, the activity App recorded at that moment is kept, put back in App on pause,
 * and may be relaunched by finish.
 */
package com.quameto.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quameto.App;
import com.quameto.bean.DriverNewsContent;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.DriverNewsAdapter;
import com.quameto.ui.views.pullrefesh.LoadingLayout;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.b.request.Request;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request2.NewsListParams;
import com.quameto.provider.AccountProvider;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * 驾考头条界面
 */
public class DriverExamNewsActivity  extends BaseNetWorkActivity<DriverNewsContent, NewsListParams>  implements
        ResponseCallback<DriverNewsContent> {

    /**
     * Page number of the latest request; it starts at 0, so the first getNextPageParams call asks
     * for page 1.
     */
    private int mPageIndex;
    private PullToRefreshListView mListView;
    private DriverNewsAdapter mAdapter;
    private DriverNewsContent mData;

    /**
     * Category value passed as the first NewsListParams argument; it is overwritten by the "url"
     * extra whenever the intent has any extras, and becomes null if that extra is absent.
     */
    private String mUrl="101";

    /**
     * Read from the "is_launch_main" extra; when true, finish opens another activity after closing
     * this one.
     */
    private boolean mIsLaunchMain;
    private boolean mIsFromPush;
    /**
     * Activity that App reported as current when this screen was opened from a push; it stays null
     * otherwise.
     */
    private Activity mCurrentActivity;


    /**
     * Setting the page back to 0 makes the next getNextPageParams call request page 1, which
     * setDatas treats as a replace rather than an append.
     */
    final void resetState() {
        mPageIndex = 0;
    }


    /**
     * The first successful response creates the adapter from the whole data object. Later
     * responses replace the articles when the page just loaded is 1 and append them otherwise; for
     * example, pages 2 and 3 add to what page 1 set.
     */
    private void setDatas() {
        if (mAdapter == null) {
            mAdapter = new DriverNewsAdapter(DriverExamNewsActivity.this, mData);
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
    protected int getContentResId() {
        return R.layout.driver_exam_news_activity;
    }

    @Override
    protected String getSubTitle() {
        return "驾考头条";
    }

    @Override
    protected void initViews() {

        Bundle data = getIntent().getExtras();
        if (data != null) {
            mUrl = data.getString("url");
            String title = data.getString("title");
            mIsLaunchMain = data.getBoolean("is_launch_main", false);
            setTitle(title);
        }

        // Builds the page-1 params, moving mPageIndex from 0 to 1, and passes them to the base
        // class's updateData.
        updateData(getNextPageParams());
        mListView = (PullToRefreshListView) findViewById(R.id.lv_news_display_list);

        // BOTH enables pulling at the top and at the bottom; the header and the footer each get
        // their own set of labels below.
        mListView.setMode(PullMode.BOTH);
        LoadingLayout header = mListView.getLoadingLayoutProxy(true, false);
        header.setPullLabel("下拉刷新...");
        header.setRefreshingLabel("正在载入...");
        header.setReleaseLabel("放开刷新...");

        LoadingLayout footer = mListView.getLoadingLayoutProxy(false, true);
        footer.setPullLabel("上拉刷新...");
        footer.setRefreshingLabel("正在载入...");
        footer.setReleaseLabel("放开刷新...");
        mListView.setOnRefreshListener(new DriverExamNewsPullListener(this));

        checkFrom();

    }

    /**
     * The push flag comes from the "is_from_push" extra; only in that case is App's current
     * activity captured for onPause and finish.
     */
    private void checkFrom() {

        mIsFromPush = getIntent().getBooleanExtra("is_from_push", false);
        if (mIsFromPush) {
            mCurrentActivity = App.getInstance().getCurrentActivity();
        }
    }

    @Override
    public void onReceiveData(final DriverNewsContent data) {
        // The refresh indicator is stopped before the empty check, so it also stops when nothing
        // new is shown.
        mListView.onRefreshComplete();
        // A null response, a null list, null articles or zero articles all show the empty view and
        // leave mData and the adapter unchanged, so earlier pages stay visible.
        if (data == null|| data.getList()==null||data.getList().getArticles()==null||data.getList().getArticles().size()==0) {
            View emptyView = View.inflate(mContext, R.layout.activity_group_emptyview, null);
            TextView txvEmpty = (TextView) emptyView.findViewById(R.id.txvEmpty);
            txvEmpty.setText("还没有相关帖子呢！");
            mListView.setEmptyView(emptyView);
            return;
        }
        mData = data;
        setDatas();
    }

    @Override
    protected Request getNetWorkModel() {
        return AccountProvider.getInstance(App.getInstance());
    }

    @Override
    public void finish() {
        super.finish();

        // Reopens the activity captured from the push, or GuideActivity when none was captured;
        // FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top instead of stacking a new
        // one.
        if (mIsLaunchMain) {

            Class activity = mCurrentActivity == null ? GuideActivity.class : mCurrentActivity.getClass();

            final Intent intent = new Intent(this, activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mIsFromPush)
            App.getInstance().setCurrentActivity(mCurrentActivity);
    }

    public void loadData(boolean isManual) {
        // Unless the load is manual, a response that marked the last page (getIsLastPage() == 1)
        // stops the refresh and shows a toast instead of requesting; before any data exists, it
        // always requests.
        if (mData != null && mData.getList().getIsLastPage() == 1 && !isManual) {
            mListView.onRefreshComplete();
            ToastUtil.show(this, "已经是最后一页了");
        } else {
            getNetWorkModel().request(getNextPageParams(), this);
        }
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        // Undoes the increment made by getNextPageParams so the same page is requested on the next
        // try.
        mPageIndex--;
        mListView.onRefreshComplete();
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onError(String errormsg) {
        mPageIndex--;
        mListView.onRefreshComplete();
        ToastUtil.show(this, errormsg);
    }

    @Override
    public void finishUpdate(DriverNewsContent data) {
        onReceiveData(data);
    }

    /**
     * Each call consumes one page number, and every request asks for 20 items.
     */
    private NewsListParams getNextPageParams() {
        mPageIndex++;
        NewsListParams params = new NewsListParams(mUrl,20,mPageIndex);
        return params;
    }
}

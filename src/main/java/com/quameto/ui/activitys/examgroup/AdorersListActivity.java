/*
 * Shows a paged, pull-to-refresh list of adorers for one id, taken from the CircleInfo2 passed as
 * the extparam extra. Each load builds an AdorersListRequest for showgirl/<id>/adorers and hands
 * it to setParamsAndUpdateData. Results arrive in onReceiveData, directly or through finishUpdate;
 * it keeps the latest page in mAdorersBean and either builds the adapter or replaces or appends
 * its rows. Pulling down reloads with isRefresh true; pulling up asks for more with isRefresh
 * false unless the last page received says it is the last.
 */
package com.quameto.ui.activitys.examgroup;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.bean.examgroup.AdorersBean;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.examgroup.AdorersAdapter;
import com.quameto.ui.views.pullrefesh.LoadingLayout;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullRefreshView;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.b.request.CircleInfo2;
import com.quameto.b.request.Request;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request2.BaseRequest;
import com.dortefen.android.lib.commons.ToastUtil;

public class AdorersListActivity extends BaseNetWorkActivity<AdorersBean, BaseRequest> implements ResponseCallback<AdorersBean>, PullRefreshListener<ListView> {

    private String mGoddessId = "";

    private PullToRefreshListView mListView;
    private AdorersAdapter mAdapter;
    private CircleInfo2 mParam;
    /**
     * Latest page received; onPullUpToRefresh reads its isLastpage flag and updateCircleInfo its
     * page index.
     */
    AdorersBean mAdorersBean;

    /**
     * The URL tail embeds mGoddessId, so initViews reads the extra before the first call;
     * isRefresh and this activity go into the request object.
     */
    private BaseRequest getAdorersListParams(boolean isRefresh) {
        BaseRequest t = new AdorersListRequest(this, isRefresh);
        t.setTailUrl("showgirl/" + mGoddessId + "/adorers");
        return t;
    }

    /**
     * The first call builds the adapter from mAdorersBean, which onReceiveData assigns just
     * before; later calls replace all rows when the page index is 1 and append otherwise, e.g.
     * page 1 after a pull-down resets the list while page 3 adds to it.
     */
    private void updateCircleInfo(AdorersBean mMassBean) {

        if (mAdapter == null) {
            mAdapter = new AdorersAdapter(mContext, mAdorersBean.getAdorers());
            mListView.setAdapter(mAdapter);

        } else {
            if (mAdorersBean.getPageindex() == 1) {
                mAdapter.setAdorers(mMassBean.getAdorers());
            } else {
                mAdapter.appendAdorers(mMassBean.getAdorers());
            }
        }

    }

    @Override
    public void finishUpdate(AdorersBean data) {
        onReceiveData(data);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_adorers_list;
    }

    @Override
    protected Request<AdorersBean, BaseRequest> getNetWorkModel() {
        return App.getInstance().getUserManager().getAdorersService();
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.goddess_adorers_list);
    }

    @Override
    protected void initViews() {
        mParam = (CircleInfo2) getIntent().getSerializableExtra("extparam");
        if (mParam != null) {
            mGoddessId = mParam.getInfoid();
        }
        updateData(true);
        mListView = (PullToRefreshListView) findViewById(R.id.adorers_container);
        // BOTH enables pull-down and pull-up; the proxy for (true, false) labels the header and
        // the one for (false, true) the footer.
        mListView.setMode(PullMode.BOTH);

        LoadingLayout loadingLayoutProxy = mListView.getLoadingLayoutProxy(true, false);
        loadingLayoutProxy.setPullLabel("下拉刷新...");
        loadingLayoutProxy.setRefreshingLabel("正在载入...");
        loadingLayoutProxy.setReleaseLabel("放开刷新...");

        loadingLayoutProxy = mListView.getLoadingLayoutProxy(false, true);
        loadingLayoutProxy.setPullLabel("上拉刷新...");
        loadingLayoutProxy.setRefreshingLabel("正在载入...");
        loadingLayoutProxy.setReleaseLabel("放开刷新...");
        mListView.setOnRefreshListener(this);

    }

    @Override
    public void onError(VolleyError error) {
        // Each error path ends the refresh animation before the toast, so the list does not stay
        // in its refreshing state.
        mListView.onRefreshComplete();
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onError(String message) {
        mListView.onRefreshComplete();
        ToastUtil.show(this, message);
    }

    @Override
    public void onPullDownToRefresh(PullRefreshView<ListView> refreshView) {
        updateData(true);
    }

    @Override
    public void onPullUpToRefresh(PullRefreshView<ListView> refreshView) {
        // Before any page has arrived it still requests with isRefresh false; once a page reports
        // isLastpage, it stops the animation and shows a toast instead of requesting.
        if (mAdorersBean != null) {
            if (mAdorersBean.isLastpage()) {
                mListView.onRefreshComplete();
                ToastUtil.show(this, "已经是最后一页了");
            } else {
                updateData(false);
            }
        } else {
            updateData(false);
        }
    }

    @Override
    public void onReceiveData(AdorersBean mMassBean) {
        // The animation is stopped and the last-updated label set even for a null bean or null
        // list, which then leaves mAdorersBean and the rows unchanged.
        mListView.onRefreshComplete();
        setOnInterceptDisplay(true);
        String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        mListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        if (mMassBean == null || mMassBean.getAdorers() == null) {
            return;
        }
        mAdorersBean = mMassBean;
        updateCircleInfo(mMassBean);
    }

    /**
     * true reloads, false asks for more; both go through the same request builder.
     */
    protected void updateData(boolean isRefresh) {
        setParamsAndUpdateData(getAdorersListParams(isRefresh));
    }
}

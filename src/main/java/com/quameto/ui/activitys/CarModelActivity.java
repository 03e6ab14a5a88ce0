/*
 * Shows a pull-to-refresh list of car model entries loaded over the network. The first load goes
 * through the base class's updateData and comes back via finishUpdate. Later loads call loadData,
 * which sends a fresh request with this activity as the callback. Both paths end in onReceiveData,
 * which stops the refresh spinner and feeds the adapter. The adapter either replaces or appends
 * items depending on mPageIndex.
 */
package com.quameto.ui.activitys;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.bean.CarModelContent;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.CarModelAdapter;
import com.quameto.ui.views.pullrefesh.LoadingLayout;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.b.request.Request;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request2.BaseRequest;
import com.quameto.provider.PaymentServiceProvider;
import com.dortefen.android.lib.commons.ToastUtil;

public class CarModelActivity extends BaseNetWorkActivity<CarModelContent, BaseRequest> implements ResponseCallback<CarModelContent>{

    private CarModelContent mData;
    private CarModelAdapter mAdapter;
    /**
     * Package-visible page counter; resetState puts it back to 0, and setDatas replaces the list
     * only when it equals 1.
     */
    int mPageIndex = 0;
    private PullToRefreshListView mListView;

    @Override
    protected int getContentResId() {
        return R.layout.car_model_activity;
    }

    @Override
    protected String getSubTitle() {
        return "美女车模";
    }

    @Override
    protected Request getNetWorkModel() {
        return PaymentServiceProvider.getInstance(App.getInstance());
    }

    /**
     * A new request object is built for every load, with this activity passed in.
     */
    private CarModelRequest getRequestParams() {
        return new CarModelRequest(this);
    }

    @Override
    protected void initViews() {
        updateData(getRequestParams());
        mListView = (PullToRefreshListView) findViewById(R.id.lv_car_model_list);
        mListView.setMode(PullMode.BOTH);
        // The layout from the first call gets the pull-down labels and the one from the second
        // gets the pull-up labels, matching the two ends enabled by PullMode.BOTH.
        LoadingLayout layout = mListView.getLoadingLayout(true, false);
        layout.setPullLabel("下拉刷新...");
        layout.setRefreshingLabel("正在载入...");
        layout.setReleaseLabel("放开刷新...");
        layout = mListView.getLoadingLayout(false, true);
        layout.setPullLabel("上拉刷新...");
        layout.setRefreshingLabel("正在载入...");
        layout.setReleaseLabel("放开刷新...");
        mListView.setOnRefreshListener(new CarModelRefreshListener(this));
    }

    /**
     * With isFirst set, the page counter is reset before the request; the answer arrives at this
     * class's ResponseCallback methods.
     */
    public void loadData(boolean isFirst) {
        if (isFirst) {
            resetState();
        }
        getNetWorkModel().request(getRequestParams(), this);
    }

    private void resetState() {
        mPageIndex = 0;
    }

    @Override
    public void onError(VolleyError error) {
        // Every error path ends the refresh first, so the list never stays in its loading state.
        mListView.onRefreshComplete();
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onError(String errorMsg) {
        mListView.onRefreshComplete();
        // A server message containing "no data" is shown as a last-page notice; any other message,
        // empty or null included, is shown as it is.
        if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("no data")) {
            ToastUtil.show(this, "已经是最后一页了");
        }else {
            ToastUtil.show(this, errorMsg);
        }

    }

    @Override
    public void onReceiveData(CarModelContent data) {
        mListView.onRefreshComplete();
        // A null response still ends the refresh but leaves the current list untouched.
        if (data != null) {
            mData = data;
            setDatas();
        }

    }

    private void setDatas() {
        // The first response creates the adapter from its result. After that, a response replaces
        // all items when mPageIndex is 1 and appends otherwise.
        if (mAdapter == null) {
            mAdapter = new CarModelAdapter(this, mData.result);
            mListView.setAdapter(mAdapter);
        }else {
            if (mData != null) {
                if (mPageIndex == 1) {
                    mAdapter.replaceEntities(mData.result);
                }else {
                    mAdapter.appendEntities(mData.result);
                }
            }
        }
    }

    /**
     * Results of the base class's updateData take the same path as direct callbacks.
     */
    @Override
    public void finishUpdate(CarModelContent o) {
        onReceiveData(o);
    }
}

/*
 * Base for list fragments that load data over the network into a pull-to-refresh list and are
 * extended by the concrete list screens. getChildRootView inflates the list, registers this
 * fragment as its refresh listener, and installs the empty view and an optional header. Pull-down
 * and pull-up both set mRefresh on the current params and then call updateData. getParams builds a
 * new mNetParams from buildNewParams and getTailUrl on every call. onReceiveData, and
 * setLoadStatus for statuses 3 and 4, call refreshFinish(0) and pass isLastPage to setHasMore.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.bean.examgroup.CircleItemInfoWrapper;
import com.quameto.ui.views.DataReceiver;
import com.quameto.b.request.Request;
import com.quameto.common.network.params.ListParams;
import com.quameto.kmer.R;
import com.quameto.ui.fragment.BaseNetWorkFragment;
import com.quameto.ui.views.pullableview.PullToRefreshLayout;
import com.quameto.ui.views.pullableview.PullableListView;

import java.util.Collections;
import java.util.Map;

/**
 * <p>实现上拉加载和下拉刷新。</p>
 * <p>各个子View直接继承于此就可以了</p>
 */
public abstract class PullToRefreshBaseFragment<T> extends BaseNetWorkFragment<T, ListParams> implements DataReceiver<T>,
        PullToRefreshLayout.OnRefreshListener {
    /**
     * Null until getChildRootView runs, so onReceiveData, setLoadStatus and setAdapter rely on the
     * view having been created first.
     */
    protected PullToRefreshLayout<PullableListView> lvCircleContainer;
    /**
     * Params from the last getParams call; while it is still null, onRefresh and onLoadMore skip
     * setting the flag and isRefresh reports false.
     */
    protected ListParams mNetParams;

    @Override
    protected final ListParams getParams() {
        // A new params object replaces the old one on every call, so an mRefresh value set on the
        // previous object is not carried over.
        mNetParams = buildNewParams();
        mNetParams.setTailUrl(getTailUrl());
        return mNetParams;
    }

    /**
     * 是否是下拉刷新？
     */
    public boolean isRefresh() {
        return mNetParams != null ? mNetParams.mRefresh : false;
    }

    @Override
    public void onReceiveData(T data) {
        // UI work is skipped when the fragment has no activity or that activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            setOnInterceptDisplay(true);
            lvCircleContainer.refreshFinish(0);
            // With the default isLastPage, setHasMore always receives false here.
            lvCircleContainer.getPullableView().setHasMore(isLastPage());
        }
    }

    /**
     * 子类如果有请求参数，可以在这里构建;
     */
    protected ListParams buildNewParams() {
        // Default params send no extra request parameters and a source of "1"; subclasses override
        // this to supply their own.
        return new ListParams() {

            @Override
            protected Map<String, String> buildParams() {
                return Collections.emptyMap();
            }

            @Override
            protected String getSource() {
                return "1";
            }
        };
    }

    protected String getEmptyString() {
        return "相关帖子为空";
    }

    @Override
    protected final View getChildRootView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.circle_list_fragment, null);
        // Raw cast: the layout must hold a PullToRefreshLayout under refresh_layout whose pullable
        // view is a PullableListView.
        lvCircleContainer = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        View emptyView = inflater.inflate(R.layout.activity_group_emptyview, null);

        lvCircleContainer.getPullableView().setEmptyView(emptyView);
        lvCircleContainer.setOnRefreshListener(this);
        // initArguments runs before addHeader, so a subclass can read its arguments before
        // resHeaderLayoutId and onFinishInflateAtHeaderView are called.
        initArguments();
        addHeader(inflater);

        TextView txvEmpty = (TextView) emptyView.findViewById(R.id.txvEmpty);
        txvEmpty.setText(getEmptyString());
        return rootView;

    }

    protected void initArguments() {

    }

    private void addHeader(LayoutInflater inflater) {
        int resHeaderLayoutId = resHeaderLayoutId();
        // -1 means no header; the default resHeaderLayoutId returns -1, so a header is added only
        // when a subclass overrides it.
        if (resHeaderLayoutId != -1) {
            View view = inflater.inflate(resHeaderLayoutId, null);
            // The subclass hook fills the header before the header is attached to the list.
            onFinishInflateAtHeaderView(view);
            lvCircleContainer.getPullableView().addHeaderView(view);
        }
    }

    protected void onFinishInflateAtHeaderView(View view) {

    }

    public int resHeaderLayoutId() {
        return -1;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (mNetParams != null) {
            // Pull-down marks the current params as a refresh; onLoadMore clears the flag and then
            // takes the same updateData path.
            mNetParams.mRefresh = true;
        }
        updateData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (mNetParams != null) {
            mNetParams.mRefresh = false;
        }
        updateData();
    }

    public boolean isLastPage() {
        return false;
    }

    @Override
    protected void setLoadStatus(int status) {
        super.setLoadStatus(status);
        switch (status) {
            case 3:
            case 4:
                // Statuses 3 and 4 finish the refresh the same way onReceiveData does; other
                // statuses leave the list as it is.
                lvCircleContainer.refreshFinish(0);
                lvCircleContainer.getPullableView().setHasMore(isLastPage());
                break;
            default:
                break;
        }
    }

    /**
     * 设置适配器
     */
    public void setAdapter(BaseAdapter adapter) {
        // A null adapter is ignored, so the list keeps its current adapter.
        if (adapter != null) {
            lvCircleContainer.getPullableView().setAdapter(adapter);
        }
    }

    public void onEventMainThread(CircleItemInfoWrapper item) {

    }

    /**
     * 发帖页发完后用它把新帖交给 callBack
     */
    public Handler getHandler() {
        // Each call creates a new Handler on the calling thread's looper, and every message it
        // receives is passed to callBack with msg.obj.
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                callBack(msg.obj);
            }
        };
    }

    /**
     * 新发的帖子(CircleItemInfoWrapper); 子类把它加入列表
     */
    public void callBack(Object obj) {
    }


    /**
     * 提供网络获取的入口，各个子类必须实现。
     */
    @Override
    protected abstract Request<T, ListParams> getNetWorkModel(Context context);

    /**
     * @return 返回 url 的 tail 部分。
     */
    protected abstract String getTailUrl();

}

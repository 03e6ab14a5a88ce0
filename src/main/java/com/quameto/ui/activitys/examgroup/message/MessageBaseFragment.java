/*
 * Shared base for paged message lists. getChildRootView calls updateData and sets up a
 * pull-to-refresh list that pulls only from the end. Each getParams call raises mPageIndex and
 * builds a request for PAGESIZE items, whose type depends on the concrete subclass. onReceiveData
 * takes the page index and last-page flag from the server. It shows the empty text for an empty
 * page, has the subclass build a fresh adapter for page 1, and appends later pages.
 */
package com.quameto.ui.activitys.examgroup.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quameto.kmer.R;
import com.quameto.ui.fragment.BaseNetWorkFragment;
import com.quameto.ui.views.pullrefesh.OnPullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullMode;
import com.quameto.ui.views.pullrefesh.PullRefreshView;
import com.quameto.ui.views.pullrefesh.PullToRefreshListView;
import com.quameto.util.Logger;
import com.quameto.b.account.AccountManager;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.List;

/**
 * 消息列表基类
 * 
 */
public abstract class MessageBaseFragment<T> extends
        BaseNetWorkFragment<MessageListData, MessageListRequest> implements AdapterView.OnItemClickListener,
        OnPullRefreshListener {

    private static final String TAG = "MessageBaseFragment";

    /**
     * Page size sent with every request.
     */
    private static final int PAGESIZE = 10;

    protected MessageItemAdapter mAdapter;

    protected PullToRefreshListView mInnerListView;

    /**
     * Raised before each use, so the first request from zero asks for page 1; it is then replaced
     * by the server's index, so the next request follows on from that.
     */
    private int mPageIndex;

    private boolean mIsLastpage;

    private TextView mEmptyMsg;

    @Override
    protected MessageListModel getNetWorkModel(Context context) {
        return MessageListModel.getInstance(context);
    }

    @Override
    protected MessageListRequest getParams() {
        // Any other subclass sends an empty type string.
        String otherUser = "";
        if (this instanceof SystemMessageFragment) {
            otherUser = "sys";
        } else if (this instanceof UserMessgeFragment) {
            otherUser = "oth";
        }
        String uid = AccountManager.getInstance(mContext).getUserId();
        MessageListRequest request = new MessageListRequest(uid, otherUser,
                String.valueOf(++mPageIndex), String.valueOf(PAGESIZE));
        Logger.logInfo(TAG, "REQUEST TYPE:" + otherUser);
        return request;
    }

    @Override
    public void onReceiveData(MessageListData data) {
        mIsLastpage = data.getPage().isLastPage();
        mPageIndex = data.getPage().getPageIndex();
        List<MessageItem> list = data.getPage().getItems();
        // Any empty page hides the list, even a later page after earlier items were shown.
        if (list.size() <= 0) {
            mInnerListView.setVisibility(View.GONE);
            mEmptyMsg.setVisibility(View.VISIBLE);
        } else {
            // Pages 1 and below rebuild through buildAdapter; later pages append to mAdapter,
            // which must already exist from that call.
            if (data.getPage().getPageIndex() > 1) {
                mAdapter.addAll(list);
            } else {
                buildAdapter(list);
            }
        }
    }

    protected abstract void buildAdapter(List<MessageItem> list);

    @Override
    protected View getChildRootView(LayoutInflater inflater) {
        updateData();
        View view = inflater.inflate(R.layout.fragment_message_base, null);
        mInnerListView = (PullToRefreshListView) view.findViewById(R.id.list_message);
        mEmptyMsg = (TextView) view.findViewById(R.id.tv_no_msg);
        mInnerListView.setOnRefreshListener(this);
        mInnerListView.setOnItemClickListener(this);
        // Pulling from the end triggers onRefresh, which acts as a load-more.
        mInnerListView.setMode(PullMode.PULL_FROM_END);
        return view;
    }

    @Override
    public void onRefresh(PullRefreshView refreshView) {
        // On the last page no request is sent, so the pull indicator is closed here because no
        // response will close it.
        if (!mIsLastpage) {
            updateData(getParams());
        } else {
            mInnerListView.onRefreshComplete();
            ToastUtil.show(getActivity(), "已经是最后一页了");
        }
    }

    @Override
    public void onStateChange(int state) {
        super.onStateChange(state);
        switch (state) {
        // States 2 and 3 close the pull indicator; other states leave it as is.
        case 2:
        case 3:
            mInnerListView.onRefreshComplete();
            break;
        default:
            break;
        }
    }

}

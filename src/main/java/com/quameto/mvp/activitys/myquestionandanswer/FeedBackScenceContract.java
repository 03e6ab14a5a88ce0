/*
 * Pages through the user's questions or answers from the forum API. Each load requests page mPage
 * + 1; on success it stores the server's page index and last-page flag, appends the entries to
 * mList and hands the whole list to the view. An mPage of 0 means no page has loaded yet, which
 * decides whether loading and failure use the page's load state or only the pull-up list. The
 * class also serves as the pull-up listener and stops requesting once the server marks the last
 * page.
 */
package com.quameto.mvp.activitys.myquestionandanswer;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.ApiBase;
import com.quameto.bean.MyQuestionBean;
import com.quameto.mvp.activitys.BaseNetActivity.LoadStateView;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.ui.views.pullrefesh.OnPullRefreshListener;
import com.quameto.ui.views.pullrefesh.PullRefreshView;
import com.quameto.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的提问(type 1)/我的回答(type 2)的 presenter: 按页加载, 每页追加到同一个列表交给页面; 第一页的加载中和
 * 失败(点击重试)显示在页面的加载状态里, 之后的页由上拉加载.
 */
public class FeedBackScenceContract implements OnPullRefreshListener<ListView> {
    /**
     * Sent as pagesize with every request.
     */
    private static final int PAGE_SIZE = 10;

    private final Context mContext;
    private final LoadStateView mStateView;
    private final MyQuestionAndAnswerContract.MyQuestionView mView;
    private final String mType;
    /**
     * Grows across pages and is never cleared here; the same list object is passed to the view
     * each time.
     */
    private final List<MyQuestionBean.AsksEntity> mList = new ArrayList<MyQuestionBean.AsksEntity>();
    /**
     * The page index the server last returned; it stays 0 until the first success.
     */
    private int mPage;
    /**
     * Taken from the last successful reply. Once true, onRefresh stops requesting.
     */
    private boolean mLastPage;

    /**
     * A Class object cannot carry type arguments, so this subclass fixes the result type to
     * MyQuestionBean for the request's parser.
     */
    public static class MyQuestionApi extends ApiBase<MyQuestionBean> {
    }

    public FeedBackScenceContract(Context context, LoadStateView stateView, MyQuestionAndAnswerContract.MyQuestionView view, String type) {
        mContext = context;
        mStateView = stateView;
        mView = view;
        mType = type;
    }

    public void load() {
        // Only the first page shows the full-page loading state; later pages use the pull-up
        // indicator.
        if (mPage == 0) {
            mStateView.setLoadState(LoadStateView.STATE_LOADING);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(mContext).getUserId());
        params.put("type", mType);
        // Asks for the page after the last one loaded: page 1 first, then page 2 once the server
        // has returned 1.
        params.put("pageindex", String.valueOf(mPage + 1));
        params.put("pagesize", String.valueOf(PAGE_SIZE));
        // The parameters go to buildSignedForumRequest to form the URL, and an empty map is passed
        // as the request's own parameters.
        RequestManager.getInstance(mContext).sendGetRequest(AppUtils.buildSignedForumRequest("learncarask/mylist", params),
                MyQuestionApi.class, Collections.<String, String>emptyMap(), new ResponseCallback<MyQuestionApi>() {
                    @Override
                    public void onSuccess(MyQuestionApi response) {
                        if (response == null || response.getCode() != 0 || response.getResult() == null) {
                            // The server's message, when there is one, goes to fail so it can be
                            // shown.
                            fail(response == null ? null : response.getMsg());
                            return;
                        }
                        MyQuestionBean bean = response.getResult();
                        // mPage follows the index the server reports rather than being incremented
                        // locally.
                        mPage = bean.getPageindex();
                        mLastPage = bean.isLastpage();
                        if (bean.getAsks() != null) {
                            mList.addAll(bean.getAsks());
                        }
                        mStateView.setLoadState(LoadStateView.STATE_SUCCESS);
                        // The whole accumulated list is passed each time, together with the
                        // current page number.
                        mView.showData(mList, mPage);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        fail(null);
                    }
                });
    }

    /**
     * 第一页失败时页面显示失败和重试; 之后的页失败只结束上拉, 已有的列表不变
     */
    private void fail(String msg) {
        if (mPage == 0) {
            mStateView.setLoadState(LoadStateView.STATE_FAILED);
            mStateView.setOnRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retry calls load with mPage still 0, so it asks for page 1 again.
                    load();
                }
            });
        } else {
            mView.showData(mList, mPage);
        }
        // A null message, as on network errors, shows nothing extra.
        if (msg != null) {
            mView.showContent(msg);
        }
    }

    @Override
    public void onRefresh(PullRefreshView<ListView> refreshView) {
        // At the last page no request is made; the current list is sent back unchanged instead.
        if (mLastPage) {
            mView.showData(mList, mPage);
        } else {
            load();
        }
    }
}

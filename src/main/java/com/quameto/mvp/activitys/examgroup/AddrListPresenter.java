/*
 * Generic loader for community list pages. A parameter map whose "url" entry is the path becomes a
 * signed forum GET, and the parsed ApiBase result goes to the view's showData. mLoaded turns true
 * on the first success. After that the shared LoadStateView is left alone, so later loads and
 * failures only reach the view. mMap keeps the last map so that loadData() can repeat it.
 */
package com.quameto.mvp.activitys.examgroup;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiBase;
import com.quameto.mvp.activitys.BaseNetActivity.LoadStateView;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 社区列表页的 presenter: 参数里的 "url" 是论坛接口的路径, 其余是请求参数; 返回按 getApiClass() 解析.
 * 第一页到来之前, 加载中和失败(点击重试)显示在页面的加载状态里.
 */
public abstract class AddrListPresenter<T> {
    private final Context mContext;
    private final LoadStateView mStateView;
    private final BrandContract.AddrListPresenterContract<T> mView;
    /**
     * Set on the first successful page and never reset, so the page-level loading and failed
     * states appear only before any content.
     */
    private boolean mLoaded;
    /**
     * The last map passed to loadData(map), kept as given; loadData() needs an earlier
     * loadData(map) to have set it.
     */
    private Map mMap;

    public AddrListPresenter(Context context, LoadStateView stateView, BrandContract.AddrListPresenterContract<T> view) {
        mContext = context;
        mStateView = stateView;
        mView = view;
        mView.setPresenter(this);
    }

    /**
     * @return 返回的 ApiBase 子类
     */
    protected abstract Class getApiClass();

    /**
     * true: 页面已有内容, 加载中和失败不再盖住它
     */
    public void init(boolean intercept) {
        mStateView.setInterceptDisplay(intercept);
    }

    /**
     * 用上次的参数重新加载
     */
    public void loadData() {
        loadData(mMap);
    }

    public void loadData(final Map map) {
        mMap = map;
        // The map is copied so that removing "url" leaves the caller's map and mMap intact; {url:
        // "topic/list", page: "2"} sends path "topic/list" with params {page: "2"}.
        Map<String, String> params = new HashMap<String, String>(map);
        String path = params.remove("url");
        // Only a load before the first success covers the page with the loading state.
        if (!mLoaded) {
            mStateView.setLoadState(LoadStateView.STATE_LOADING);
        }
        // The params go only into buildSignedForumRequest; the separate map passed to
        // sendGetRequest is empty.
        RequestManager.getInstance(mContext).sendGetRequest(AppUtils.buildSignedForumRequest(path, params), getApiClass(),
                Collections.<String, String>emptyMap(), new ResponseCallback<ApiBase<T>>() {
                    @Override
                    public void onSuccess(ApiBase<T> response) {
                        // A null body or a non-zero code counts as a failure, carrying the server
                        // message when there is a body.
                        if (response == null || response.getCode() != 0) {
                            fail(map, response == null ? null : response.getMsg());
                            return;
                        }
                        mLoaded = true;
                        mStateView.setLoadState(LoadStateView.STATE_SUCCESS);
                        mView.showData(response.getResult());
                    }

                    @Override
                    public void onError(VolleyError error) {
                        fail(map, null);
                    }
                });
    }

    /**
     * Before any success, fail shows the failed state with a retry that reloads the captured map
     * rather than mMap. showError is called on every failure, with null for network errors.
     */
    private void fail(final Map map, String msg) {
        if (!mLoaded) {
            mStateView.setLoadState(LoadStateView.STATE_FAILED);
            mStateView.setOnRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(map);
                }
            });
        }
        mView.showError(msg);
    }
}

/*
 * Loads a driving school's training sites by school id and drives the page's load state. It shows
 * loading while the request runs, then either success with the result handed to the view, or
 * failure with a retry click that repeats the same request. A null reply, a non-zero code or a
 * missing result is treated as a failure.
 */
package com.quameto.mvp.activitys.jxaddr;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.mvp.activitys.BaseNetActivity.LoadStateView;
import com.quameto.mvp.model.bean.ApiAddrList;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;

import java.util.HashMap;

/**
 * 向服务端要驾校的训练场, 加载中和失败显示在页面的加载状态里(失败时点击重试)
 */
public class AddrListPresenter implements BrandContract.AddrListPresenterContract {
    private final Context mContext;
    private final LoadStateView mStateView;
    private final BrandContract.AddrListView mView;

    public AddrListPresenter(Context context, LoadStateView stateView, BrandContract.AddrListView view) {
        mContext = context;
        mStateView = stateView;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void load(final String jxid) {
        // Set before sending, so every retry shows the loading state again.
        mStateView.setLoadState(LoadStateView.STATE_LOADING);
        HashMap<String, String> params = new HashMap<>();
        params.put("jxid", jxid);
        RequestManager.getInstance(mContext).sendGetRequest(AppUtils.buildApiUrl("jxaddress", mContext),
                ApiAddrList.class, params, new ResponseCallback<ApiAddrList>() {
                    @Override
                    public void onSuccess(ApiAddrList response) {
                        if (response == null || response.getCode() != 0 || response.getResult() == null) {
                            // Reuses the error path, so bad replies get the same failed state and
                            // retry as network errors.
                            onError(null);
                            return;
                        }
                        mStateView.setLoadState(LoadStateView.STATE_SUCCESS);
                        mView.onSuccess(response.getResult());
                    }

                    @Override
                    public void onError(VolleyError error) {
                        mStateView.setLoadState(LoadStateView.STATE_FAILED);
                        // The retry listener captures jxid, so a retry always asks for the same
                        // school. A new listener is set on each failure.
                        mStateView.setOnRetryListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This resolves to the enclosing presenter's load, since the
                                // anonymous listener has no load method of its own.
                                load(jxid);
                            }
                        });
                    }
                });
    }
}

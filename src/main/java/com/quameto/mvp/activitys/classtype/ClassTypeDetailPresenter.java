/*
 * Loads a class type's details and reports progress through a shared load-state view. It sets
 * loading before the request, success before handing the result to the page, and failure on either
 * error callback. On failure it puts a retry listener on the error view that repeats the same
 * request.
 */
package com.quameto.mvp.activitys.classtype;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.request2.BaseRequest;
import com.quameto.mvp.activitys.BaseNetActivity.LoadStateView;
import com.quameto.mvp.model.bean.ApiClassTypeDetail;

/**
 * 班型详情的加载, 加载中和失败显示在页面的加载状态里(失败时点击重试)
 */
public class ClassTypeDetailPresenter implements FeedBackScenceContract.DetailPresenterApi {
    private final Context mContext;
    private final LoadStateView mStateView;
    private final FeedBackScenceContract.DetailViewApi mView;

    public ClassTypeDetailPresenter(Context context, LoadStateView stateView, FeedBackScenceContract.DetailViewApi view) {
        mContext = context;
        mStateView = stateView;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadDetail(final BaseRequest request) {
        mStateView.setLoadState(LoadStateView.STATE_LOADING);
        // The anonymous model subclass only supplies ApiClassTypeDetail as its model class.
        new BaseNetworkModel<ApiClassTypeDetail.ClassTypeDetail, BaseRequest>(mContext) {
            @Override
            protected Class getModelClass() {
                return ApiClassTypeDetail.class;
            }
        }.request(request, new ResponseCallback<ApiClassTypeDetail.ClassTypeDetail>() {
            @Override
            public void onError(VolleyError error) {
                failed(request);
            }

            @Override
            public void onError(String msg) {
                failed(request);
            }

            @Override
            public void finishUpdate(ApiClassTypeDetail.ClassTypeDetail result) {
                // Switching to success first makes the data view visible before onSuccess fills
                // it.
                mStateView.setLoadState(LoadStateView.STATE_SUCCESS);
                mView.onSuccess(result);
            }
        });
    }

    private void failed(final BaseRequest request) {
        mStateView.setLoadState(LoadStateView.STATE_FAILED);
        // Each failure replaces the listener. A retry reuses the same request object and shows the
        // loading state again.
        mStateView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail(request);
            }
        });
    }
}

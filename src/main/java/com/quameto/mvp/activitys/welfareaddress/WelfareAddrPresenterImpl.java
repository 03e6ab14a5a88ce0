/*
 * Loads and saves the delivery address for one gift through signed requests, both built on the
 * current user id and the goods id. Loading moves the shared load-state view from loading to
 * success or failed and hands a WelfareAddr to the view. Saving never touches the load state and
 * reports only through onSubmitSuccess or a toast.
 */
package com.quameto.mvp.activitys.welfareaddress;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.ApiBase;
import com.quameto.mvp.activitys.BaseNetActivity.LoadStateView;
import com.quameto.mvp.model.bean.WelfareAddr;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;

import java.util.HashMap;

/**
 * 收货地址的读取和保存, 都带当前用户和礼品
 */
public class WelfareAddrPresenterImpl implements WelfareAddrContract.WelfareAddrPresenter {
    private final Context mContext;
    private final LoadStateView mStateView;
    private final WelfareAddrContract.WelfareAddrView mView;

    public WelfareAddrPresenterImpl(Context context, LoadStateView stateView, WelfareAddrContract.WelfareAddrView view) {
        mContext = context;
        mStateView = stateView;
        mView = view;
        // The view is wired to this presenter here, so constructing the presenter is enough to
        // connect the pair.
        mView.setPresenter(this);
    }

    /**
     * Base parameters of both requests; the user id is read from AccountManager at call time, so a
     * login change between calls is picked up.
     */
    private HashMap<String, String> params(String goodsid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AccountManager.getInstance(mContext).getUserId());
        params.put("goodsid", goodsid);
        return params;
    }

    @Override
    public void loadAddress(String goodsid) {
        mStateView.setLoadState(LoadStateView.STATE_LOADING);
        RequestManager.getInstance(mContext).sendGetRequest(AppUtils.buildSignedRequest("signop/address", params(goodsid)),
                ApiBase.class, new HashMap<String, String>(), new ResponseCallback<ApiBase>() {
                    @Override
                    public void onSuccess(ApiBase response) {
                        // A null reply, a nonzero code or a missing result is routed to onError,
                        // so the state view ends in the failed state just as on a network error.
                        if (response == null || response.getCode() != 0 || response.getResult() == null) {
                            onError(null);
                            return;
                        }
                        mStateView.setLoadState(LoadStateView.STATE_SUCCESS);
                        Gson gson = new Gson();
                        // The raw ApiBase gives no typed result, so the result object is turned
                        // into a JSON tree and bound to WelfareAddr with Gson.
                        mView.onGetSuccess(gson.fromJson(gson.toJsonTree(response.getResult()), WelfareAddr.class));
                    }

                    @Override
                    public void onError(VolleyError error) {
                        mStateView.setLoadState(LoadStateView.STATE_FAILED);
                    }
                });
    }

    @Override
    public void submitAddress(String goodsid, String name, String mobile, String address) {
        HashMap<String, String> params = params(goodsid);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("address", address);
        RequestManager.getInstance(mContext).sendPostRequest(AppUtils.buildSignedRequest("signop/saveaddress", params(goodsid)),
                ApiBase.class, params, new ResponseCallback<ApiBase>() {
                    @Override
                    public void onSuccess(ApiBase response) {
                        if (response != null && response.getCode() == 0) {
                            mView.onSubmitSuccess();
                        } else {
                            // With a reply present, the server's message is shown as it is; the
                            // fixed text covers only a null reply.
                            mView.onShowToast(response == null ? "保存失败，请稍后重试" : response.getMsg());
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        mView.onShowToast("网络异常，请稍后再试");
                    }
                });
    }
}

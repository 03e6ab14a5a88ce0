/*
 * loadData starts three independent requests: activity entries for the user's city, welfare
 * products for the same city, and, through refresh, the user's sign-in gift list. Only the
 * activity request drives the page's load state, so a product or gift failure never shows the
 * failed page. Replies can arrive in any order, and each goes to its own view callback. sign sends
 * a sign-in request and reports either the result or a message to toast.
 */
package com.quameto.mvp.activitys.welfare;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.GetHuodongList;
import com.quameto.dao.database.UserPrefs;
import com.quameto.mvp.activitys.BaseNetActivity.LoadStateView;
import com.quameto.mvp.model.bean.ApiGiftList;
import com.quameto.mvp.model.bean.ApiGiftReqList;
import com.quameto.mvp.model.bean.ApiWelfareProduct;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;

import java.util.HashMap;

/**
 * 福利页的数据: 活动来自活动入口的 welfare, 商品和签到礼品来自福利接口
 */
public class WelfarePresenter implements WelfareContract.Presenter {
    private final WelfareContract.WelfareView mView;
    private final LoadStateView mStateView;
    private final Context mContext;

    public WelfarePresenter(WelfareContract.WelfareView view, LoadStateView stateView, Context context) {
        mView = view;
        mStateView = stateView;
        mContext = context;
        mView.setPresenter(this);
    }

    @Override
    public void loadData(boolean showLoading) {
        // Loading is shown only when asked; a retry always passes true.
        if (showLoading) {
            mStateView.setLoadState(LoadStateView.STATE_LOADING);
        }
        HashMap<String, String> params = new HashMap<>();
        // This map holds only cityid and is sent with both the activity and the product requests.
        params.put("cityid", UserPrefs.getCityId(mContext));
        RequestManager.getInstance(mContext).sendGetRequest(AppUtils.buildApiUrl("actentry", mContext),
                GetHuodongList.class, params, new ResponseCallback<GetHuodongList>() {
                    @Override
                    public void onSuccess(GetHuodongList response) {
                        // Success is set before the data check, so an empty reply still leaves the
                        // page in the success state.
                        mStateView.setLoadState(LoadStateView.STATE_SUCCESS);
                        if (response != null && response.getActentry() != null && response.getActentry().getData() != null) {
                            // Only the welfare list of the activity data reaches the view; any
                            // missing level gives null instead.
                            mView.onSucessSpecial(response.getActentry().getData().getWelfare());
                        } else {
                            mView.onSucessSpecial(null);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        mStateView.setLoadState(LoadStateView.STATE_FAILED);
                        // A retry reruns the whole of loadData with loading shown, sending all
                        // three requests again.
                        mStateView.setOnRetryListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(true);
                            }
                        });
                    }
                });
        RequestManager.getInstance(mContext).sendGetRequest(AppUtils.buildOpUrl("welfare/products", mContext),
                ApiWelfareProduct.class, params, new ResponseCallback<ApiWelfareProduct>() {
                    @Override
                    public void onSuccess(ApiWelfareProduct response) {
                        // A null reply and a failed request both give the view null.
                        mView.onSuccessProduct(response == null ? null : response.getResult());
                    }

                    @Override
                    public void onError(VolleyError error) {
                        mView.onSuccessProduct(null);
                    }
                });
        // Because the gift list is requested here, every loadData also refreshes the sign state.
        refresh();
    }

    @Override
    public void refresh() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AccountManager.getInstance(mContext).getUserId());
        // The user id goes to buildSignedRequest, and the params map sent alongside is empty.
        RequestManager.getInstance(mContext).sendGetRequest(AppUtils.buildSignedRequest("signop/giftlist", params),
                ApiGiftList.class, new HashMap<String, String>(), new ResponseCallback<ApiGiftList>() {
                    @Override
                    public void onSuccess(ApiGiftList response) {
                        // Only code 0 with a non-null result is accepted; anything else reports
                        // onFail.
                        if (response == null || response.getCode() != 0 || response.getResult() == null) {
                            mView.onFail();
                            return;
                        }
                        mView.onSuccessSign(response.getResult());
                        // The gift list reaches the view whether or not the user is logged in;
                        // onShowSign follows only after login.
                        if (AccountManager.getInstance(mContext).checkLogin()) {
                            mView.onShowSign();
                        }
                        // Scrolling starts after every accepted gift list.
                        mView.onStartScroll();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        mView.onFail();
                    }
                });
    }

    @Override
    public void sign() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", AccountManager.getInstance(mContext).getUserId());
        RequestManager.getInstance(mContext).sendGetRequest(AppUtils.buildSignedRequest("signop/sign", params),
                ApiGiftReqList.class, new HashMap<String, String>(), new ResponseCallback<ApiGiftReqList>() {
                    @Override
                    public void onSuccess(ApiGiftReqList response) {
                        // The same acceptance rule as the gift list: code 0 and a non-null result.
                        if (response != null && response.getCode() == 0 && response.getResult() != null) {
                            mView.onSuccessSign(response.getResult());
                        } else {
                            // A rejected sign-in toasts the server's msg, or null when there was
                            // no reply.
                            mView.onToastSign(response == null ? null : response.getMsg());
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A network failure toasts with no message.
                        mView.onToastSign(null);
                    }
                });
    }
}

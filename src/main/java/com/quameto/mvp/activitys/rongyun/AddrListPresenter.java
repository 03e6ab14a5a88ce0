/*
 * Connects the current user to RongIM in two steps. It first asks the app server for a RongIM
 * token for the user id, then passes that token to RongIM.connect. On success the view gets the
 * RongIM user id through onSucess. Every failure goes through fail: a network error, an unusable
 * server reply, a rejected token or a connect error. fail reports to the view only when the caller
 * asked for errors.
 */
package com.quameto.mvp.activitys.rongyun;

import android.content.Context;

import com.android.volley.VolleyError;
import com.quameto.b.account.AccountManager;
import com.quameto.bean.ApiBase;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 连接融云: 向服务端要当前用户的融云 token, 再用它连接; 结果交给会话页.
 */
public class AddrListPresenter implements BrandContract.AddrListPresenterContract {
    private final Context mContext;
    private final BrandContract.AddrListView mView;

    public AddrListPresenter(Context context, BrandContract.AddrListView view) {
        mContext = context;
        mView = view;
        // The presenter registers itself with the view as soon as it is built, so the view can
        // call load right away.
        mView.setPresenter(this);
    }

    /**
     * @param showError 失败时是否交给页面显示
     */
    @Override
    public void load(final boolean showError) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(mContext).getUserId());
        RequestManager.getInstance(mContext).sendGetRequest(AppUtils.buildUserRequest("rongcloud/token", params), ApiBase.class,
                Collections.<String, String>emptyMap(), new ResponseCallback<ApiBase>() {
                    @Override
                    public void onSuccess(ApiBase response) {
                        // A reply is usable only with code 0 and a non-null result. Otherwise the
                        // server's msg, when there is a reply, becomes the error text.
                        if (response == null || response.getCode() != 0 || response.getResult() == null) {
                            fail(showError, response == null ? null : response.getMsg());
                            return;
                        }
                        // The result object is turned into the token with String.valueOf, so its
                        // string form is what RongIM receives.
                        RongIM.connect(String.valueOf(response.getResult()), new RongIMClient.ConnectCallback() {
                            @Override
                            public void onTokenIncorrect() {
                                // A token rejected by RongIM carries no message, so fail falls
                                // back to its default text.
                                fail(showError, null);
                            }

                            @Override
                            public void onSuccess(String userId) {
                                mView.onSucess(userId);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                fail(showError, null);
                            }
                        });
                    }

                    @Override
                    public void onError(VolleyError error) {
                        fail(showError, null);
                    }
                });
    }

    /**
     * Does nothing when showError is false. A null msg is replaced by the generic connect-failed
     * text.
     */
    private void fail(boolean showError, String msg) {
        if (showError) {
            mView.showError(msg == null ? "连接失败" : msg);
        }
    }
}

/*
 * Fetches the top tip line from the server for a day, a subject and the advanced-mode flag, and
 * sets it on the view when the reply succeeds. The three public entry points differ only in the
 * "after" value sent: empty for the first load, "feedback" or "notices" for the reloads. Failures
 * are ignored, so the old tip stays.
 */
package com.quameto.mvp.activitys.home.exam.toptip;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.bean.ApiBase;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;

import java.util.HashMap;

/**
 * 向服务端要当天该科目的提示, 取到就显示
 */
public class FeedBackScenceContract implements AddrListPresenter.Presenter {
    private AddrListPresenter.MyQuestionView mView;

    public FeedBackScenceContract(AddrListPresenter.MyQuestionView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadTip(int today, int tipType, boolean advanced) {
        load(today, tipType, advanced, "");
    }

    @Override
    public void reloadAfterFeedback(int today, int tipType, boolean advanced) {
        load(today, tipType, advanced, "feedback");
    }

    @Override
    public void reloadAfterNotices(int today, int tipType, boolean advanced) {
        load(today, tipType, advanced, "notices");
    }

    private void load(int today, int tipType, boolean advanced, String after) {
        HashMap<String, String> params = new HashMap<>();
        params.put("day", String.valueOf(today));
        params.put("kemutype", String.valueOf(tipType));
        // The boolean is sent as "1" or "0".
        params.put("zgz", advanced ? "1" : "0");
        params.put("after", after);
        // The request uses the application context, so it holds no view's context.
        RequestManager.getInstance(App.getInstance()).sendGetRequest(AppUtils.buildApiUrl("tips", App.getInstance()),
                ApiBase.class, params, new ResponseCallback<ApiBase>() {
                    @Override
                    public void onSuccess(ApiBase response) {
                        // Only code 0 with a non-null result counts as success. The result is
                        // turned into text with String.valueOf, whatever its type.
                        if (response != null && response.getCode() == 0 && response.getResult() != null) {
                            mView.setTipText(String.valueOf(response.getResult()));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
    }
}

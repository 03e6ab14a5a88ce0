/*
 * Requests activity entries from the server with a GET that carries city, car type and page index.
 * The parsed response goes to the view only when it contains data. Errors are ignored, so on
 * failure the view keeps its current content.
 */
package com.quameto.mvp.activitys.home.exam.huodong;

import android.content.Context;

import com.android.volley.VolleyError;
import com.quameto.bean.GetHuodongList;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;

import java.util.HashMap;

/**
 * 从服务端取各页的活动入口(actentry), 取到后交给 view 按车型和页挑选
 */
public class ExamHuodongPresenter implements ExamHuodongContract.Presenter {
    private Context mContext;
    private ExamHuodongContract.ContentView mView;

    public ExamHuodongPresenter(Context context, ExamHuodongContract.ContentView view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadHuodong(String cityId, int carType, int pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        // These names are the server's query keys; the numbers are sent as decimal strings.
        params.put("cityid", cityId);
        params.put("cartype", String.valueOf(carType));
        params.put("page", String.valueOf(pageIndex));
        // The reply is parsed into GetHuodongList and delivered later through the callback, not
        // returned from this method.
        RequestManager.getInstance(mContext).sendGetRequest(AppUtils.buildApiUrl("actentry", mContext),
                GetHuodongList.class, params, new ResponseCallback<GetHuodongList>() {
                    @Override
                    public void onSuccess(GetHuodongList response) {
                        // All three levels are checked so the view never receives a response whose
                        // data list is missing.
                        if (response != null && response.getActentry() != null
                                && response.getActentry().getData() != null) {
                            mView.showContent(response);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
    }
}

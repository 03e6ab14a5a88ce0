/*
 * Fills the top of the sign-up page. The city name is read from stored preferences and shown at
 * once. The stored city id is then sent to jxsummary, and the average fee and school count are
 * shown from the result map.
 */
package com.quameto.mvp.activitys.home.apply;

import com.android.volley.VolleyError;
import com.quameto.App;
import com.quameto.bean.ApiBase;
import com.quameto.dao.database.UserPrefs;
import com.quameto.network.RequestManager;
import com.quameto.network.ResponseCallback;
import com.quameto.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市名取自设置, 同城驾校数和平均学费向服务端要(result 里的 total 和 avgfee)
 */
public class ApplyPresenterImpl implements ApplyContract.ApplyPresenter {
    private ApplyContract.ApplyView mView;

    public ApplyPresenterImpl(ApplyContract.ApplyView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadData() {
        // The city name is shown before the request, so it appears even if the request fails.
        mView.showCityView(UserPrefs.getCityName(App.getInstance()));
        HashMap<String, String> params = new HashMap<>();
        params.put("cityid", UserPrefs.getCityId(App.getInstance()));
        RequestManager.getInstance(App.getInstance()).sendGetRequest(AppUtils.buildApiUrl("jxsummary", App.getInstance()),
                ApiBase.class, params, new ResponseCallback<ApiBase>() {
                    @Override
                    public void onSuccess(ApiBase response) {
                        // Only code 0 with a map result is used. Anything else, and any network
                        // error, leaves the school info empty.
                        if (response != null && response.getCode() == 0 && response.getResult() instanceof Map) {
                            Map result = (Map) response.getResult();
                            // The order matches showSchoolInfo(avgFeeStr, scNumStr): average fee
                            // first, then the count from "total".
                            mView.showSchoolInfo(number(result.get("avgfee")), number(result.get("total")));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
    }

    /**
     * Gson 把数字读成 double, 显示时去掉小数
     */
    private static String number(Object value) {
        // Numbers are cut to their whole part, so 3500.0 gives "3500" and 12.9 gives "12". null
        // gives "0", and any other value uses its toString.
        if (value instanceof Number) {
            return String.valueOf(((Number) value).longValue());
        }
        return value == null ? "0" : value.toString();
    }
}

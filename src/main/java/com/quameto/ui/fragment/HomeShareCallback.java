/*
 * Callback for the home share request. When the response carries share data, it stores the text
 * and link on HomeExamFragment and saves the text to user preferences. Errors are ignored.
 */
package com.quameto.ui.fragment;

import com.quameto.bean.ApiHomeShare;
import com.quameto.dao.database.UserPrefs;
import com.quameto.network.ResponseCallback;

/**
 *class HomeExamFragment的接口类
 *
 */

class HomeShareCallback implements ResponseCallback<ApiHomeShare> {
    final HomeExamFragment fragment;

    HomeShareCallback(HomeExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {

    }

    @Override
    public void onSuccess(ApiHomeShare data) {
        // Each level of the response is null-checked, and a missing level leaves the fragment's
        // previous text and link in place.
        if (data != null && data.getResult() != null && data.getResult().getHomeshare() != null
                && data.getResult().getHomeshare().getData() != null) {
            String text = data.getResult().getHomeshare().getData().getText();
            String url = data.getResult().getHomeshare().getData().getUrl();
            fragment.mLotteryText = text;
            fragment.mLotteryUrl = url;
            UserPrefs.setHomeShareText(fragment.mContext, fragment.mLotteryText);
        }
    }

}

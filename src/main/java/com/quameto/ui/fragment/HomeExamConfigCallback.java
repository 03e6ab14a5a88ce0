/*
 * Config response callback for HomeExamFragment. It reads the googlebanner entry from the returned
 * string map and stores it as the banner display rate in user preferences. Both error callbacks
 * are ignored.
 */
package com.quameto.ui.fragment;

import com.quameto.b.request.ResponseCallback;
import com.quameto.dao.database.UserPrefs;
import com.dortefen.android.lib.commons.StringUtil;

import java.util.Map;

/**
 *class HomeExamFragment的接口类
 *
 */

class HomeExamConfigCallback implements ResponseCallback {
    final HomeExamFragment fragment;

    HomeExamConfigCallback(HomeExamFragment fragment) {
        this.fragment = fragment;
    }

    public void updateConfig(Map<String, String> configInfo) {
        if (configInfo == null) {
            return;
        }

        if ("1".equals(configInfo.get("display"))) {
        }

        if (configInfo != null) {

            String bannerRate = configInfo.get("googlebanner");
            // A missing or empty value leaves the stored rate unchanged, while a non-numeric value
            // makes parseInt throw NumberFormatException.
            if (!StringUtil.isEmpty(bannerRate)) {
                UserPrefs.setGoogleBannerDisplayRate(fragment.mContext, Integer.parseInt(bannerRate));
            }
        }

    }

    @Override
    public void finishUpdate(Object data) {
        updateConfig((Map) data);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {

    }

    @Override
    public void onError(String message) {

    }
}

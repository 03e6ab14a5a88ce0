/*
 * Request that posts a caller-supplied map of user fields to the updateuserinfo address, signing
 * it through SignUtil whenever the post parameters are requested.
 */
package com.quameto.api.user;

import com.quameto.util.AppUtils;
import com.quameto.util.SignUtil;
import com.quameto.b.request2.RequestParams;

import java.io.Serializable;
import java.util.Map;

public class UpdateUserInfoRequest implements RequestParams, Serializable {
    private Map<String, String> mData;

    /**
     * The map is stored by reference, so changes the caller makes before sending are included.
     */
    public UpdateUserInfoRequest(Map<String, String> data) {
        mData = data;
    }

    @Override
    public Map<String, String> getPostParams() {
        return SignUtil.signParams(mData);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String buildUrl() {
        return AppUtils.buildUserApiUrl("updateuserinfo");
    }
}

/*
 * Request whose only post parameter is the current user's id. The base URL comes from the base
 * class's getUrl, and the URL is signed over a fresh map built on each call.
 */
package com.quameto.ui.activitys.jiakaopk;

import com.quameto.util.AppUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;

import java.util.HashMap;
import java.util.Map;

class UserIdRequest extends BaseRequest {
    final PKExamActivity examActivity;
    UserIdRequest(PKExamActivity activity) {
        this.examActivity = activity;
    }
    public Map<String, String> getPostParams ()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(this.examActivity.mContext).getUserId());
        return params;
    }
    public String buildUrl ()
    {
        return AppUtils.buildSignedRequest(this.getUrl(), this.getPostParams());
    }
}

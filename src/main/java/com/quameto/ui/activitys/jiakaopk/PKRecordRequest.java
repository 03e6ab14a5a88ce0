/*
 * Request for one page of the user's PK records at gamepk/myscore. It sends the user id, the page
 * index and a fixed page size of 20, and the URL is signed over those parameters.
 */
package com.quameto.ui.activitys.jiakaopk;

import com.quameto.util.AppUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class PKRecordRequest extends BaseRequest {
    final PKRecordActivity recordActivity;

    public PKRecordRequest(PKRecordActivity activity) {
        this.recordActivity = activity;
        this.setTailUrl("gamepk/myscore");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(activity.mContext).getUserId());
        // The page index is read once, at construction, so a new request is needed after
        // mPageIndex changes; pull-down refresh sets it to 0 first.
        params.put("pageindex", String.valueOf(activity.mPageIndex));
        params.put("pagesize", String.valueOf(20));
        this.setPostParams(params);
    }
    public Map<String, String> getPostParams ()
    {
        return super.getPostParams();
    }
    public String buildUrl ()
    {
        return AppUtils.buildSignedRequest(this.getUrl(), this.getPostParams());
    }
}

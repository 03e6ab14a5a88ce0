/*
 * Request for the PK home screen. It targets gamepk/index with the current user's id as the only
 * post parameter, and builds its URL by signing the base URL together with those parameters.
 */
package com.quameto.ui.activitys.jiakaopk;

import com.quameto.util.AppUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.b.request2.SortedSignedRequest;

import java.util.HashMap;
import java.util.Map;

public class PKHomeRequest extends SortedSignedRequest {
    final PKHomeActivity homeActivity;

    public PKHomeRequest(PKHomeActivity activity) {
        this.homeActivity = activity;
        this.setTailUrl("gamepk/index");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountManager.getInstance(activity.mContext).getUserId());
        this.setPostParams(params);
    }
    public Map<String, String> getPostParams ()
    {
        return super.getPostParams();
    }
    public String buildUrl ()
    {
        // The signature is built from the same map that is posted, so parameter changes must
        // happen before buildUrl is called.
        return AppUtils.buildSignedRequest(this.getUrl(), this.getPostParams());
    }
}

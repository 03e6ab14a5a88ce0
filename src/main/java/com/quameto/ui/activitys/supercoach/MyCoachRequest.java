/*
 * Builds the POST parameters for supercoach/mycoach, which hold only the current user's id.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.b.request2.BaseRequest;
import com.quameto.b.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

public class MyCoachRequest extends BaseRequest {
    final MyCoachActivity activity;

    public MyCoachRequest(MyCoachActivity myCoachActivity) {
        activity = myCoachActivity;
        setTailUrl("supercoach/mycoach");
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", AccountManager.getInstance(myCoachActivity.mContext).getUserId());
        setPostParams(map);
    }

    /**
     * Returns the map that was filled once in the constructor.
     */
    @Override
    protected Map<String, String> getModelClass() {
        return getPostParams();
    }

}

/*
 * Supplies request parameters for the home activity: a single userid entry taken from
 * AccountManager for the activity's context.
 */
package com.quameto.ui.activitys;

import java.util.HashMap;
import java.util.Map;

import com.quameto.b.request2.BaseRequest;
import com.quameto.b.account.AccountManager;

class UserIdParams extends BaseRequest {

    final NewHomeActivity activity;

    UserIdParams(NewHomeActivity newhomeactivity)
    {
        super();
        activity = newhomeactivity;
    }

    @Override
    protected Map<String, String> getModelClass()
    {
        // A new map is built on each call, so the user id is read fresh every time.
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("userid", AccountManager.getInstance(activity.mContext).getUserId());
        return hashmap;
    }
}

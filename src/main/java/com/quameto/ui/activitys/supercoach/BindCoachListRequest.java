/*
 * Builds the POST parameters for one page of the bound-coach search at supercoach/bindcoachlist.
 * City and school come from UserPrefs, the user id comes from AccountManager, and the page index
 * and keyword are read from the BindListActivity.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.App;
import com.quameto.dao.database.UserPrefs;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

public class BindCoachListRequest extends BaseRequest {
    final BindListActivity activity;

    /**
     * All values are read once, here in the constructor, so a new request must be built after
     * mPageIndex or mSearchKeyword changes; getModelClass just hands back this stored map.
     */
    public BindCoachListRequest(BindListActivity bindlistactivity) {
        activity = bindlistactivity;
        setTailUrl("supercoach/bindcoachlist");
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("cityid", UserPrefs.getCityId(App.getInstance()));
        hashmap.put("jxid", UserPrefs.getSchoolId(App.getInstance()));
        hashmap.put("userid", AccountManager.getInstance(bindlistactivity.mContext).getUserId());
        // Page size is fixed at 20 rows per request.
        hashmap.put("pagesize", String.valueOf(20));
        hashmap.put("pageindex", String.valueOf(activity.mPageIndex));
        hashmap.put("key", activity.mSearchKeyword);
        setPostParams(hashmap);
    }

    @Override
    protected Map<String, String> getModelClass() {
        return getPostParams();
    }
}

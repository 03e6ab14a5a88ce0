/*
 * Builds the POST parameters for one page of the coach list: city and school ids from UserPrefs,
 * the user id from AccountManager, a fixed page size of 20 and the activity's current page index.
 * All values are read in the constructor, so each page needs a new request.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.App;
import com.quameto.dao.database.UserPrefs;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Coach list query; city, school and page are read once, when the request is built.
 */
public class CoachListRequest extends BaseRequest {
    /**
     * Kept for the activity's page index, which is read once while the constructor runs.
     */
    final CoachListActivity activity;

    public CoachListRequest(CoachListActivity coachlistactivity) {
        activity = coachlistactivity;
        setTailUrl("supercoach/coachlist");
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("cityid", UserPrefs.getCityId(App.getInstance()));
        hashmap.put("jxid", UserPrefs.getSchoolId(App.getInstance()));
        hashmap.put("userid", AccountManager.getInstance(coachlistactivity.mContext).getUserId());
        hashmap.put("pagesize", String.valueOf(20));
        // A later change to mPageIndex does not affect a request that was already built.
        hashmap.put("pageindex", String.valueOf(activity.mPageIndex));
        setPostParams(hashmap);
    }

    @Override
    protected Map<String, String> getModelClass() {
        return getPostParams();
    }
}

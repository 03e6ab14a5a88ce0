/*
 * Builds the POST parameters for supercoach/exam, which hold only the current user's id from
 * AccountManager.
 */
package com.quameto.ui.activitys.supercoach;

import com.quameto.b.request2.BaseRequest;
import com.quameto.b.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

public class CoachExamRequest extends BaseRequest {
    final CoachExamActivity activity;

    public CoachExamRequest(CoachExamActivity coachexamactivity) {
        activity = coachexamactivity;
        setTailUrl("supercoach/exam");
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", AccountManager.getInstance(coachexamactivity.mContext).getUserId());
        setPostParams(map);
    }

    /**
     * Returns the map stored in the constructor, so the user id is the one that was logged in when
     * the request was created.
     */
    @Override
    protected Map<String, String> getModelClass() {
        return getPostParams();
    }
}

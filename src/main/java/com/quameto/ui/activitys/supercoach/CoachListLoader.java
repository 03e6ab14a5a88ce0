/*
 * Network model that loads coach pages for a CoachListActivity. Naming CoachListResponse makes
 * replies parse into a CoachList payload.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Context;

import com.quameto.bean.supercoach.CoachList;
import com.quameto.b.request.BaseNetworkModel;

class CoachListLoader extends BaseNetworkModel<CoachList, CoachListRequest> {
    final CoachListActivity activity;

    CoachListLoader(CoachListActivity coachlistactivity, Context context) {
        super(context);
        activity = coachlistactivity;
    }

    @Override
    protected Class getModelClass() {
        return CoachListResponse.class;
    }
}

/*
 * Network model that fetches exam data for a CoachExamActivity. It uses CoachExamResponse so that
 * replies are parsed into a CoachExam payload.
 */
package com.quameto.ui.activitys.supercoach;

import android.content.Context;

import com.quameto.bean.supercoach.CoachExam;
import com.quameto.b.request.BaseNetworkModel;

class CoachExamLoader extends BaseNetworkModel<CoachExam, CoachExamRequest> {
    final CoachExamActivity activity;

    CoachExamLoader(CoachExamActivity coachexamactivity, Context context) {
        super(context);
        activity = coachexamactivity;
    }

    @Override
    protected Class getModelClass() {
        return CoachExamResponse.class;
    }

}

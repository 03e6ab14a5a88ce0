/*
 * Network model typed on ExamAnalysisList and BaseRequest that reports ApiAnalysisList as its
 * model class and keeps a reference to the AnalysisList screen it was created for.
 */
package com.quameto.ui.activitys.exercise;

import android.content.Context;

import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.ApiAnalysisList;
import com.quameto.bean.ExamAnalysisList;

class AnalysisListLoader extends BaseNetworkModel<ExamAnalysisList, BaseRequest> {

    final AnalysisList mAnalysisList;

    @Override
    protected Class getModelClass() {
        // Handed to BaseNetworkModel as the model class; it differs from the ExamAnalysisList type
        // parameter.
        return ApiAnalysisList.class;
    }

    AnalysisListLoader(AnalysisList activity, Context context) {
        super(context);
        mAnalysisList = activity;
    }
}

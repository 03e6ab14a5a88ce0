/*
 * Network model for one ExamAnalysisItemView that passes its Context up to BaseNetworkModel, typed
 * with Void and RequestParams, and names ApiBase as its model class.
 */
package com.quameto.ui.views;

import android.content.Context;

import com.quameto.bean.ApiBase;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.RequestParams;

class ExamAnalysisLoader extends BaseNetworkModel<Void, RequestParams> {

    final ExamAnalysisItemView view;

    ExamAnalysisLoader(ExamAnalysisItemView view,Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected Class getModelClass() {
        return ApiBase.class;
    }
}

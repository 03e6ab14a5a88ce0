/*
 * Network model that saves a PK score; it only names SaveScoreResponse, an ApiBase carrying a
 * SaveScore, as the base model's reply class.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.content.Context;

import com.quameto.bean.jiakaopk.SaveScore;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;

class SaveScoreLoader extends BaseNetworkModel<SaveScore, BaseRequest> {
    final PKExamActivity activity;
    SaveScoreLoader(PKExamActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    protected Class getModelClass ()
    {
        return SaveScoreResponse.class;
    }
}

/*
 * Declares a network model that loads a question list. Its results are typed DetailQuestionList
 * and its parameters QuestionListParams, and getModelClass hands the base class ApiQuestionList as
 * the model type.
 */
package com.quameto.b.request;

import android.content.Context;

import com.quameto.bean.detail.ApiQuestionList;
import com.quameto.bean.detail.DetailQuestionList;
import com.quameto.b.request2.QuestionListParams;

final class QuestionListLoader extends BaseNetworkModel<DetailQuestionList, QuestionListParams> {

    QuestionListLoader(Context context) {
        super(context);
    }

    @Override
    protected Class getModelClass() {
        return ApiQuestionList.class;
    }
}

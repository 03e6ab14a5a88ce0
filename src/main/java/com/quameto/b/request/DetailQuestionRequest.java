/*
 * Holds one lazily built DetailQuestionRequest for DetailParams and one QuestionListLoader for
 * QuestionListParams; the request parses its replies as ApiQuestionList.
 */
package com.quameto.b.request;

import android.content.Context;

import com.quameto.bean.detail.ApiQuestionList;
import com.quameto.bean.detail.DetailQuestionList;
import com.quameto.b.request2.DetailParams;
import com.quameto.b.request2.QuestionListParams;

public class DetailQuestionRequest extends BaseNetworkModel<DetailQuestionList, DetailParams> {
    private static DetailQuestionRequest instance;
    private static BaseNetworkModel<DetailQuestionList, QuestionListParams> questionModel;
    @Override
    protected Class getModelClass() {
        return ApiQuestionList.class;
    }

    private DetailQuestionRequest(Context context) {
        super(context);
    }

    /**
     * The first Context passed is the one kept; once the instance exists, later arguments are
     * ignored.
     */
    public static DetailQuestionRequest getInstance(Context context) {
        if (instance == null) {
            instance = new DetailQuestionRequest(context);
        }
        return instance;
    }

    /**
     * The field's type requires QuestionListLoader to be a BaseNetworkModel for DetailQuestionList
     * and QuestionListParams, although the return type here is raw.
     */
    public static BaseNetworkModel getQuestionModel(Context context) {
        if (questionModel == null) {
            questionModel = new QuestionListLoader(context);
        }
        return questionModel;
    }
}

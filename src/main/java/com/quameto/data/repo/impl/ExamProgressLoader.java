/*
 * Starts the exam progress fetch using identifiers from the stored student info and hands the
 * reply to ExamProgressCallback.
 */
package com.quameto.data.repo.impl;

import android.content.Context;

import com.quameto.bean.ApiSaiboExamProgressAll;
import com.quameto.bean.ApiSaiboStudentInfo;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.b.request.ExamProgressRequest;
import com.quameto.b.request.ResponseCallback;

public class ExamProgressLoader implements ExamProgressRequest {

    Context context;

    public ExamProgressLoader(Context context) {
        this.context = context;
    }

    @Override
    public void request(Void none, ResponseCallback<ApiSaiboExamProgressAll> callback) {
        ApiSaiboStudentInfo saiboUserInfo = UserPrefs.getSaiboUserInfo(context);
        // Without stored student info no request is made, and the callback is never called,
        // neither with data nor with an error.
        if (saiboUserInfo != null) {
            String thirduserid = saiboUserInfo.getThirduserid();
            String thirdinfoid = saiboUserInfo.getThirdinfoid();
            // Argument order is the info id first, then the user id.
            ApiClientHolder.getInstance(context).fetchExamDetail(thirdinfoid, thirduserid, new ExamProgressCallback(this, callback));
        }
    }

}

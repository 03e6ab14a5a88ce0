/*
 * Loads the student records to choose from. A code-0 reply with at least one record shows them. A
 * code-0 reply with a null or empty list, or any non-zero code, shows the empty state. A network
 * error shows the error view, and a null reply does nothing.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiSaiboStudentInfos;
import com.quameto.bean.saibo.ApiSaiboStudentInfoList;
import com.quameto.network.ResponseCallback;

class StudentInfosCallback implements ResponseCallback<ApiSaiboStudentInfos> {

    final SaiboSelectInfoActivity activity;

    StudentInfosCallback(SaiboSelectInfoActivity saiboselectinfoactivity)
    {
        activity = saiboselectinfoactivity;
    }

    @Override
    public void onError(VolleyError error)
    {
        activity.showError();
    }

    @Override
    public void onSuccess(ApiSaiboStudentInfos apisaibostudentinfos)
    {
        if(apisaibostudentinfos != null)
            if(apisaibostudentinfos.getCode() == 0)
            {
                ApiSaiboStudentInfoList result = apisaibostudentinfos.getResult();
                // clearListNullItem runs before the emptiness check, so showNoData or showData
                // sees the result only after that call.
                activity.clearListNullItem(result);
                if(result == null || result.getUserinfos() == null || result.getUserinfos().isEmpty())
                    activity.showNoData();
                else
                    activity.showData(result);
            } else
            {
                activity.showNoData();
                return;
            }
    }
}

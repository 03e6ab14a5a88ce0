/*
 * Fills the exam progress screen. On success it stores the result, builds the list adapter over
 * its ksxq entries and wires row clicks; either error shows the error view.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiSaiboExamProgressAll;
import com.quameto.b.request.ResponseCallback;
import com.quameto.ui.adatpers.SaiboProgressAdapter;

class ExamProgressCallback implements ResponseCallback {

    final SaiboExamProgressActivity activity;

    ExamProgressCallback(SaiboExamProgressActivity saiboexamprogressactivity)
    {
        activity = saiboexamprogressactivity;
    }

    public void onProgressLoaded(ApiSaiboExamProgressAll apisaiboexamprogressall)
    {
        activity.mProgress = apisaiboexamprogressall.result;
        // setData runs on the new mProgress before the adapter is built. The adapter and click
        // listener are replaced on every successful response.
        activity.setData();
        activity.adapter = new SaiboProgressAdapter(activity, activity.mProgress.ksxq);
        activity.listView.setAdapter(activity.adapter);
        // The listener reaches the activity through this callback and reads rows from the adapter
        // set just above.
        activity.listView.setOnItemClickListener(new ExamProgressItemClickListener(this));
        activity.showData();
    }

    @Override
    public void finishUpdate(Object obj)
    {
        onProgressLoaded((ApiSaiboExamProgressAll)obj);
    }

    @Override
    public void onError(String s)
    {
        activity.showError();
    }

    @Override
    public void onError(VolleyError error)
    {
        activity.showError();
    }
}

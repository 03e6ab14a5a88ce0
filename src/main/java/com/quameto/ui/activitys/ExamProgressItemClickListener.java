/*
 * Opens the score-sharing screen for a tapped exam row, passing its course as kemuType and its
 * score as sorce. A row whose ispass is 0 does nothing.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.ApiSaiboExamDetail;

class ExamProgressItemClickListener
    implements android.widget.AdapterView.OnItemClickListener {

    final ExamProgressCallback callback;

    ExamProgressItemClickListener(ExamProgressCallback examprogresscallback)
    {
        callback = examprogresscallback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Reading from the installed adapter keeps position i matched to the row on screen.
        ApiSaiboExamDetail detail = (ApiSaiboExamDetail)callback.activity.adapter.getItem(i);
        if(detail.ispass != 0)
            callback.activity.startActivity((new Intent(callback.activity, SaiboShareSorceActivity.class)).putExtra("kemuType", detail.course).putExtra("sorce", detail.score));
    }
}

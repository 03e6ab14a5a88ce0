/*
 * Marks the tapped student record as the only selected one, refreshes the list and stores the
 * position for the confirm button, then logs a statistics event.
 */
package com.quameto.ui.activitys;

import java.util.Iterator;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.ApiSaiboStudentInfo;
import com.quameto.bean.saibo.ApiSaiboStudentInfoList;

class StudentInfoItemClickListener
    implements android.widget.AdapterView.OnItemClickListener {

    final SaiboSelectInfoActivity activity;
    final ApiSaiboStudentInfoList studentInfoList;

    StudentInfoItemClickListener(SaiboSelectInfoActivity saiboselectinfoactivity, ApiSaiboStudentInfoList apisaibostudentinfolist)
    {
        activity = saiboselectinfoactivity;
        studentInfoList = apisaibostudentinfolist;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // single selection: clear every item, then mark the clicked one
        for(Iterator iterator = studentInfoList.getUserinfos().iterator(); iterator.hasNext();)
        {
            ApiSaiboStudentInfo info = (ApiSaiboStudentInfo)iterator.next();
            // Null entries are skipped while clearing, but the tapped entry is read without a
            // check, so the row at i must be non-null.
            if(info != null)
                info.setIseffective(0);
        }

        ((ApiSaiboStudentInfo)studentInfoList.getUserinfos().get(i)).setIseffective(1);
        activity.adapter.notifyDataSetChanged();
        // ConfirmBindClickListener reads selectPosition to pick the record to bind. Both listeners
        // must hold the same studentInfoList so that i names the same record.
        activity.selectPosition = i;
        activity.writeToStatistical("Saibo_queren_infoclick", false);
    }
}

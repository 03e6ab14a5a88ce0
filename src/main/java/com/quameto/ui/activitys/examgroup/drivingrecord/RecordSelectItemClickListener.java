/*
 * Opens RecordPostActivity for the tapped entry of the selection list, passing the whole entry
 * plus its category id and title.
 */
package com.quameto.ui.activitys.examgroup.drivingrecord;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RecordSelectItemClickListener implements AdapterView.OnItemClickListener {

    final RecordSelecteActivity activity;

    RecordSelectItemClickListener(RecordSelecteActivity recordselecteactivity) {
        activity = recordselecteactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int j, long l) {
        Intent intent = new Intent(activity, RecordPostActivity.class);
        // Position j indexes mRecordData directly, and RecordPostActivity reads the entry back
        // under the "RecordSelectInfo" key, so both keys must match.
        intent.putExtra("RecordSelectInfo", activity.mRecordData.get(j));
        intent.putExtra("cateid", activity.mRecordData.get(j).getCateid());
        intent.putExtra("catename", activity.mRecordData.get(j).getTitle());
        activity.startActivity(intent);
    }
}

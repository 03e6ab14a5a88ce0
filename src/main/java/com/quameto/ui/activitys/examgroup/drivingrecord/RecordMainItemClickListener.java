/*
 * Opens the action attached to a tapped driving-record grid item, after putting a prefixed title
 * on it.
 */
package com.quameto.ui.activitys.examgroup.drivingrecord;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.examgroup.RecordInfoList;
import com.quameto.util.ActionRouter;
import com.quameto.b.request.CircleInfo2;

class RecordMainItemClickListener implements AdapterView.OnItemClickListener {

    final RecordMainActivity activity;

    RecordMainItemClickListener(RecordMainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int j, long l) {
        // Position j indexes the activity's stored list, so mRecordInfoList must be set and in the
        // grid's order.
        RecordInfoList.RecordInfo rd = activity.mRecordInfoList.getList().get(j);
        // The extra parameter is cast and changed in place, so the new title travels with the
        // action opened next.
        CircleInfo2 betainfo = ((CircleInfo2) rd.getAction().getExtparam());
        betainfo.setTitle("学车记录" + rd.getText());
        ActionRouter.openAction(((RecordMainActivity) activity).mContext, rd.getAction());
    }

}

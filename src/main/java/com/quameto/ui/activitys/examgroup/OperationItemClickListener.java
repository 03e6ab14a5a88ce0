/*
 * Item click handler for the operation list inside a CommonDialog; the tapped position goes to the
 * activity as operation type 1, unlike the delete path's type 0, and then the dialog closes.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.ui.views.dialog.CommonDialog;

class OperationItemClickListener implements AdapterView.OnItemClickListener {
    final CommonDialog dialog;
    final TopicDetailActivity activity;

    OperationItemClickListener(TopicDetailActivity topicDetailActivity, CommonDialog commonDialog) {
        activity = topicDetailActivity;
        dialog = commonDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        activity.doOperation(1, i);
        dialog.dismiss();
    }
}

/*
 * Handles taps on rows of the task list built by TaskListAdapter, routing by the task type id
 * stored on the row under the row's own id.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;

class TaskItemClickListener implements View.OnClickListener {
    private final TaskListAdapter adapter;

    TaskItemClickListener(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // A row without a stored type id ignores the tap.
        if (view.getTag(view.getId()) != null) {
            int action = (Integer) view.getTag(view.getId());
            // Type 106 shares the app, 101 opens the credit center, and any other id is turned
            // into an action by the activity and opened through ActionRouter.
            if (action == 106) {
                ShareUtils.shareApp(adapter.activity.mContext);
            } else if (action == 101) {
                AppUtils.openCreditCenter(adapter.activity.mContext);
            } else {
                ActionRouter.openAction(adapter.activity.mContext, adapter.activity.getAction(action));
            }
        }
    }
}

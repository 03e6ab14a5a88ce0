/*
 * Logs a statistics event when a comment is upvoted on a detail comment list, picking the event
 * name from the detail type.
 */
package com.quameto.ui.activitys;

import com.quameto.ui.views.StringSelectionCallback;

class DetailCommentVoteListener implements StringSelectionCallback {
    final DetailCommentListActivity activity;

    DetailCommentVoteListener(DetailCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String objectId) {
        // Types "jx", "jl" and "pl" each map to their own event, always logged with the flag
        // false; any other type logs nothing.
        switch (this.activity.mDetailParams.detailType) {
            case "jx":
                this.activity.writeToStatistical("SchoolDetial_dianping_dianzan", false);
                return;
            case "jl":
                this.activity.writeToStatistical("JiaolianDetial_dianping_dianzan", false);
                return;
            case "pl":
                this.activity.writeToStatistical("PeilianDetial_dianping_dianzan", false);
                return;
            default:
                return;
        }
    }
}

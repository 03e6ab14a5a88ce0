/*
 * Shows the go-to-top control whenever the list is scrolled past its first item and hides it
 * otherwise.
 */
package com.quameto.ui.activitys.examgroup;

import android.widget.AbsListView;

class GoTopScrollListener implements AbsListView.OnScrollListener {

    final GroupListBaseActivity activity;

    GoTopScrollListener(GroupListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Runs repeatedly while scrolling: a first visible position of 0 hides the control, 3 shows
     * it. Scroll-state changes are ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view.getFirstVisiblePosition() > 0) {
            activity.setShowGoTop(true);
        } else {
            activity.setShowGoTop(false);
        }
    }

}

/*
 * Click listener that asks the task's GuideOverlayManager to dismiss the overlay for the task's
 * Activity.
 */
package com.quameto.util;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final ShowHighlightTask task;

    DismissOnClickListener(ShowHighlightTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.manager.dismiss(task.activity);
    }
}

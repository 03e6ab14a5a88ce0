/*
 * Moves focus to the comment box on touch down. Returning false lets the touched view still handle
 * the event as usual.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.MotionEvent;
import android.view.View;

class PostTouchListener implements View.OnTouchListener {
	final GroupPostActivity activity;

	PostTouchListener(GroupPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.edtComment.requestFocusFromTouch();
		}
		return false;
	}
}

/*
 * Makes a span of text clickable so that tapping it passes its Action to ActionRouter, which opens
 * it with the topic detail activity's context.
 */
package com.quameto.ui.activitys.examgroup;

import android.text.style.ClickableSpan;
import android.view.View;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;

class ActionClickSpan extends ClickableSpan {
	final TopicDetailActivity activity;
	final Action action;

	ActionClickSpan(TopicDetailActivity activity, Action action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		ActionRouter.openAction(activity.mContext, action);
	}
}

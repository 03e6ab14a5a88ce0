/*
 * On resume it calls setInputVisibleAndShowKeybord with false on the topic detail activity; pause
 * does nothing.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.ui.views.PauseResumeListener;

class TopicInputListener implements PauseResumeListener {
	final TopicDetailActivity activity;

	TopicInputListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void resume() {
		activity.setInputVisibleAndShowKeybord(false);
	}

	@Override
	public void pause() {
	}
}

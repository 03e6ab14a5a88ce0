/*
 * Marks the diary fragment as visible; afterOnCreate posts this 500 ms after adding the fragment.
 */
package com.quameto.ui.activitys.examgroup;

class ShowFragmentRunnable implements Runnable {
	final MyStudyNoteActivity activity;

	ShowFragmentRunnable(MyStudyNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mFragment.setUserVisibleHint(true);
	}
}

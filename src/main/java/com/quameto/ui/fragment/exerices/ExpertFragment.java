/*
 * Practice screen holding phase and chapter ids, both starting at 1, and saving through an
 * ExpertSaveTask given this fragment.
 */
package com.quameto.ui.fragment.exerices;

public class ExpertFragment extends PraticeFragment {

	int phase_id = 1;
	int chapter_id = 1;

	public int getChapter_id() {
		return chapter_id;
	}

	public int getPhase_id() {
		return phase_id;
	}

	public void setChapter_id(int chapter_id) {
		this.chapter_id = chapter_id;
	}

	public void setPhase_id(int phase_id) {
		this.phase_id = phase_id;
	}

	/**
	 * Does not call super, so the inherited save is replaced.
	 */
	@Override
	public void updateSqliteQuestion() {
		// Saved on a background thread
		new Thread(new ExpertSaveTask(this)).start();
	}

}

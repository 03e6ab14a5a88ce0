/*
 * Records the expert fragment's current question as chapter practice, passing its phase and
 * chapter ids plus car and kemu types read from user preferences when run.
 */
package com.quameto.ui.fragment.exerices;

import com.quameto.dao.database.QuestionDao;
import com.quameto.dao.database.UserPrefs;

class ExpertSaveTask implements Runnable {
    final ExpertFragment fragment;

    ExpertSaveTask(ExpertFragment expertFragment) {
        this.fragment = expertFragment;
    }

    @Override
    public void run() {
        // Failures are swallowed, so run never throws.
        try {
            QuestionDao.recordChapterPractice(this.fragment.mContext, this.fragment.phase_id, this.fragment.chapter_id,
                    this.fragment.mQuestion.id, UserPrefs.getCarType(this.fragment.mContext), UserPrefs
                            .getKemuType(this.fragment.mContext));
        } catch (Exception e) {
        }
    }
}
